/*
 * Reuses the inherited verification-code screen to bind a replacement number after the old one was
 * verified. initView reads the old phone and code from the arguments and relabels the view;
 * onClick checks the entered number, rejects it when it is already bound, and otherwise requests a
 * code. SendCodeObserver then calls checkVerifyCodeSuccess, which moves to
 * BindNewPhoneCheckVerifyCodeFragment with the old pair and the new number.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.helper.PhoneUpdateHelper
import com.briralia.handshop.modle.VerificationInfo
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.PhoneNumEditText
import com.briralia.handshop.view.TitleBar
import io.reactivex.Observable

class BindNewPhoneNumFragment : GetPhoneVerifyCodeFragment() {

    /**
     * Stay empty when no arguments exist; both are passed on unchanged in VerificationInfo.
     */
    private var oldPhone: String = ""
    private var oldCode: String = ""

    override fun initView() {
        super.initView()
        arguments?.let { bundle ->
            oldPhone = bundle.getString("PHONE", "")
            oldCode = bundle.getString("code", "")
            // The toast only shows when an old phone was passed in.
            if (!TextUtils.isEmpty(oldPhone)) ViewUtils.showToast("验证成功，请绑定新的手机号")
        }
        requireView().findViewById<TitleBar>(R.id.titleBar).setTitle("绑定新的手机号")
        requireView().findViewById<TextView>(R.id.tvPhoneNumStr).setText("绑定手机号")
        requireView().findViewById<PhoneNumEditText>(R.id.etPhoneNum).hint = "请输入要绑定的新手机号"
    }

    override fun onClick(v: View) {
        val phoneNum = requireView().findViewById<PhoneNumEditText>(R.id.etPhoneNum).getPhoneNum()
        PhoneUpdateHelper.checkPhone(phoneNum)
                .flatMap { PhoneUpdateHelper.hasBindPhone(phoneNum) }
                .flatMap {
                    if (it) Observable.error<Any>(AppException("手机号已经被绑定"))
                    else PhoneUpdateHelper.getVerificationCode(phoneNum, requireActivity())
                }
                .lifecycleNor(lifecycle)
                .subscribe(SendCodeObserver(phoneNum, this,requireActivity()))
    }

    override fun checkVerifyCodeSuccess(phoneNum: String) {
        replaceFragment(BindNewPhoneCheckVerifyCodeFragment.newInstance(phoneNum, VerificationInfo(oldPhone, oldCode, phoneNum)))
    }
}
