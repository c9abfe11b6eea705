/*
 * Customer-service screen shown after a purchase, built on BaseConsultingCustomerFragment, which
 * this class supplies with a layout, a screen view and a way to show the agent's name, phone, QR
 * code and avatar. initView also reads a PackageConfigInfo under "data" and an "orderNo" string
 * from the arguments and writes an order summary whose price is drawn in a larger text size.
 * Pressing back always opens YCMainActivity with a DISPLAY_TAB extra and consumes the press.
 */
package com.briralia.youshi.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.view.CustomBgButton
import com.briralia.youshi.modle.PackageConfigInfo

/**
 * 咨询客服-显示客服信息的界面
 */
class CustomerAfterBuyFragment : BaseConsultingCustomerFragment<IPresenter<*>>() {

    override fun initView() {
        super.initView()
        arguments?.let {
            // Without a "data" parcelable the summary is never set; a missing orderNo becomes an
            // empty string.
            val packageConfig = it.getParcelable<PackageConfigInfo?>("data")
            val orderNo = it.getString("orderNo", "")
            packageConfig?.let {
                // Product name, order number and the price label are plain text, and only the
                // formatted sell price gets the size-23 span.
                val builder = TextSpanHelper.newInstance()
                    .append("购买的产品：${packageConfig.menuName}\n申请单号：${orderNo}\n产品价格：￥")
                    .append(
                        packageConfig.sellPrice.formatPrice(),
                        TextSpanHelper.createTextSizeSpan(23)
                    )
                requireView().findViewById<CustomBgButton>(R.id.tvOrderInfo).setText(builder.build())
            }

        }

    }

    /**
     * The cast throws if layoutCustomerInfo is not a ConstraintLayout.
     */
    override fun getScreenView(): ConstraintLayout {
        return requireView().findViewById<View>(R.id.layoutCustomerInfo) as ConstraintLayout
    }

    override fun layoutId() = com.briralia.sswb.R.layout.fragment_youshi_customer_after_buy


    /**
     * Both images show ic_default_color as a placeholder; the avatar call also passes 5f.
     */
    override fun setCustomerInfo(
        nickName: String,
        phoneNum: String,
        qrCodeUrl: String,
        headIconUrl: String
    ) {
        requireView().findViewById<TextView>(R.id.tvCustomerName).text = nickName
        requireView().findViewById<TextView>(R.id.tvCustomerMobile).text = phoneNum
        ImageProxy.load(
            qrCodeUrl,
            requireView().findViewById<ImageView>(R.id.imgQrCode),
            com.briralia.sswb.R.drawable.ic_default_color
        )
        ImageProxy.load(
            headIconUrl,
            requireView().findViewById<ImageView>(R.id.imgHead),
            com.briralia.sswb.R.drawable.ic_default_color,
            5f
        )
    }

    /**
     * 客服界面，按返回必须回到主页
     */
    override fun interceptBackPressed(): Boolean {
        // Returning true tells the caller the back press is handled, so the default back action
        // does not run.
        Intent(context, YCMainActivity::class.java).run {
            putExtra("DISPLAY_TAB", "DO_IT_ONLINE")
            YCMainActivity.start(activity, this)
        }
        return true
    }
}
