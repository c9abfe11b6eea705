/*
 * Customer-service screen for after-sale help, built on BaseConsultingCustomerFragment like the
 * after-buy screen but with its own layout and container. It shows only the agent's name, phone,
 * QR code and avatar, with no order summary and default back handling.
 */
package com.briralia.youshi.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy

/**
 * 咨询客服-显示客服信息的界面
 */
class CustomerAfterSaleFragment : BaseConsultingCustomerFragment<IPresenter<*>>() {

    /**
     * Adds nothing to the base setup.
     */
    override fun initView() {
        super.initView()
    }

    /**
     * The cast throws if layoutContainerCustomerInfo is not a ConstraintLayout.
     */
    override fun getScreenView(): ConstraintLayout {
        return requireView().findViewById<View>(R.id.layoutContainerCustomerInfo) as ConstraintLayout
    }

    override fun layoutId() = com.briralia.sswb.R.layout.fragment_youshi_customer_after_sale


    /**
     * Both images use ic_default_color as a placeholder, and only the avatar load passes 5f.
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
}
