/*
 * Asks for a phone number and, on button press, runs a reactive chain: the number is checked, then
 * its registration is checked, then a verification code is requested. Only when every step
 * succeeds is the send time stored and this screen replaced by CheckPhoneVerifyCodeFragment, which
 * gets the number and the target fragment class. The class is open, and onClick and
 * checkVerifyCodeSuccess can be overridden to change the flow or the next screen.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import butterknife.OnClick
import butterknife.OnTextChanged
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.helper.PhoneUpdateHelper
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.PhoneNumEditText
import com.briralia.handshop.view.TitleBar
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.utils.PreferUtil

open class GetPhoneVerifyCodeFragment : BaseGhostFragment<IPresenter<*>>() {
    /**
     * Read from the arguments in initView and passed on unchanged; it is null when absent or when
     * the stored value is not a Class.
     */
    var targetFragmentClass: Class<out Fragment>? = null
    override fun layoutId(): Int {
        return R.layout.fragment_get_mobile_verify_code
    }

    override fun initView() {
        requireView().findViewById<TitleBar>(R.id.titleBar).setBackBtnClickListener {
            onBackPressed()
        }
        targetFragmentClass = arguments?.getSerializable("targetFragmentClass") as? Class<out Fragment>
    }

    @OnClick(R.id.btnGetVerifyCode)
    open fun onClick(v: View) {
        val phoneNum = requireView().findViewById<PhoneNumEditText>(R.id.etPhoneNum).getPhoneNum()
        // Each flatMap starts only after the previous step emits, so an invalid number never
        // triggers the registration lookup or the code request.
        PhoneUpdateHelper.checkPhone(phoneNum)
            .flatMap { PhoneUpdateHelper.hasBindPhone(phoneNum) }
            .flatMap {
                if (it) {
                    PhoneUpdateHelper.getVerificationCode(phoneNum, requireActivity())
                } else {
                    // An unregistered number is turned into an error, so fire never runs and no
                    // send time is recorded.
                    io.reactivex.Observable.error(AppException("手机号尚未注册，请先注册"))
                }
            }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Any>(requireActivity(), true, true) {
                override fun fire(obj: Any) {
                    super.fire(obj)
                    // Stored before navigating, keyed by the number that received the code.
                    PreferUtil.getInstance().putLastSendCodeTime(phoneNum)
                    checkVerifyCodeSuccess(phoneNum)
                }
            })
    }

    open fun checkVerifyCodeSuccess(phoneNum: String) {
        replaceFragment(CheckPhoneVerifyCodeFragment().apply {
            arguments = bundleOf(
                "PHONE" to phoneNum,
                "targetFragmentClass" to targetFragmentClass
            )
        })
    }

    @OnTextChanged(R.id.etPhoneNum)
    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val btnGetVerifyCode = requireView().findViewById<CustomBgButton>(R.id.btnGetVerifyCode)
        // Any non-empty text enables the button; real validation is left to checkPhone on click.
        btnGetVerifyCode.isEnabled = !TextUtils.isEmpty(requireView().findViewById<PhoneNumEditText>(R.id.etPhoneNum).text)
    }
}
