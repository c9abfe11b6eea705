/*
 * Shows the pre-sale customer service contact screen. The companion start opens it through
 * startWithSampleAct with a "from" code. initView adds elevation shadows to the four flow views.
 * setCustomerInfo fills in the name, phone number, QR code and avatar, and tapping the phone
 * number starts a call.
 */
package com.briralia.youshi.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.shadowProvider
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.sswb.R
import kotlinx.android.synthetic.main.fragment_youshi_customer_pre_sale.*

class CustomerPreSaleFragment : BaseConsultingCustomerFragment<IPresenter<*>>(){

    companion object {
        /**
         * title defaults to 咨询客服 while from has no default, so a caller that skips the title must
         * pass from by name.
         */
        fun start(activity:FragmentActivity, title:String = "咨询客服", from:Int) {
            CustomerPreSaleFragment::class.java.startWithSampleAct(activity, title, bundleOf("from" to from))
        }
    }

    override fun initView() {
        super.initView()
        flow01.shadowProvider(elevation = 2f)
        flow02.shadowProvider(elevation = 2f)
        flow03.shadowProvider(elevation = 2f)
        flow04.shadowProvider(elevation = 2f)
    }



    // Overrides the base class hook, handing back layoutCustomerInfo as the screen view.
    override fun getScreenView() = layoutCustomerInfo

    override fun layoutId() = R.layout.fragment_youshi_customer_pre_sale

    override fun setCustomerInfo(nickName: String, phoneNum: String, qrCodeUrl: String, headIconUrl: String) {
        tvCustomerName.text = nickName
        tvCustomerMobile.text = phoneNum
        // Both loads pass ic_default_color as the fallback drawable, and only the avatar load adds
        // the extra 5f argument.
        ImageProxy.load(qrCodeUrl, imgQrCode, R.drawable.ic_default_color)
        ImageProxy.load(headIconUrl, imgHead, R.drawable.ic_default_color, 5f)
    }

    @OnClick(R.id.tvCustomerMobile)
    fun onMobileClick(v:View) {
        // Dials whatever text the mobile view holds at click time, so it depends on
        // setCustomerInfo having already filled it in.
        ViewUtils.callPhoneNO(tvCustomerMobile.text.toString(), context)
    }
}
