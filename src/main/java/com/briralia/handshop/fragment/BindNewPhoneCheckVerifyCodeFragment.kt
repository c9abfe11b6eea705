/*
 * Finishes binding a phone number. When checkVerifySuccess is called with the number and code, it
 * sends them through updateBindPhone, shows a toast and closes. A VerificationInfo from the
 * arguments can carry an oldPhone; when it does, the toast reports a changed binding instead of a
 * new one.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import androidx.core.os.bundleOf
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.VerificationInfo
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton

/**
 * 验证新的手机号
 */
class BindNewPhoneCheckVerifyCodeFragment:CheckPhoneVerifyCodeFragment() {

    /**
     * Stays null unless initView finds a VerificationInfo in the arguments; checkVerifySuccess
     * creates an empty one if it is still null.
     */
    private var verificationInfo: VerificationInfo? = null

    override fun initView() {
        super.initView()
        view!!.findViewById<CustomBgButton>(R.id.btnNextStep).text = "完成"
        val serializable = arguments?.getSerializable("verificationInfo")
        if (serializable is VerificationInfo) {
            verificationInfo = serializable
        }
    }

    override fun checkVerifySuccess(phoneNum: String, verifyCode: String) {
        if (verificationInfo == null) {
            verificationInfo = VerificationInfo()
        }
        verificationInfo!!.phone = phoneNum
        verificationInfo!!.code = verifyCode
        // The request is bound to this fragment's lifecycle, and only the success case is handled
        // here.
        HttpApiService.createLifecycleRequest(HttpApiService.api.updateBindPhone(verificationInfo), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    if (!TextUtils.isEmpty(verificationInfo!!.oldPhone)){
                        ViewUtils.showToast("更换绑定手机号成功")
                    }else{
                        ViewUtils.showToast("绑定手机号成功")
                    }
                    close()
                }
            })
    }

    companion object {
        fun newInstance(
            phoneNum: String,
            verificationInfo: VerificationInfo
        ): BindNewPhoneCheckVerifyCodeFragment {
            val fragment = BindNewPhoneCheckVerifyCodeFragment()
            // The "verificationInfo" key must match the one initView reads back with
            // getSerializable.
            fragment.arguments = bundleOf(
                "PHONE" to phoneNum,
                "verificationInfo" to verificationInfo
            )
            return fragment
        }
    }
}
