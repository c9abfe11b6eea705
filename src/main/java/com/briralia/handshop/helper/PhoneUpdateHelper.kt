/*
 * Wraps the steps of changing a phone number as RxJava Observables. These cover captcha-gated code
 * sending, local input checks followed by server-side code validation, and server lookups for
 * whether a number is bound and for binding it. Empty or invalid input fails with an AppException
 * before any request is made.
 */
package com.briralia.handshop.helper

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.dialog.TencentCaptchaDialog
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.VerificationInfo
import com.briralia.handshop.utils.FormValidationUtil
import com.briralia.handshop.utils.MD5Util
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

/**
 * 更换手机号流程
 */
object PhoneUpdateHelper {

    /**
     * Sent as the message type when validating a code.
     */
    const val MESSAGE_TYPE_SYSTEM = 1

    /**
     * 获取验证码
     * @param phoneNumber 手机号
     * @param act activity
     */
    @JvmStatic
    fun getVerificationCode(phoneNumber: String?,
                            act: FragmentActivity):Observable<Any> {
        // The captcha dialog's ticket and randstr are forwarded along with the number and an MD5
        // signature of the number plus a fixed suffix. This request uses the schedulers
        // transformer rather than createRequest.
        return TencentCaptchaDialog().rxShow(act)
            .flatMap {
                HttpApiService.api.getValidCode(phoneNumber,MD5Util.GetMD5Code("${phoneNumber}YOUR_SIGN_SALT"),it.ticket,it.randstr)
                    .compose(HttpApiService.schedulersTransformer())
            }
    }

    fun checkVerificationCode(phoneNumber: String?, verificationCode: String?): Observable<Boolean> {
        if (TextUtils.isEmpty(phoneNumber)) {
            return Observable.error(AppException(MApplication.getAppString(R.string.str_please_input_phone_number)))
        }
        if (TextUtils.isEmpty(verificationCode)) {
            return Observable.error(AppException(MApplication.getAppString(R.string.str_please_input_verification_code)))
        }
        return HttpApiService.createRequest(
            HttpApiService.api.validCode(MESSAGE_TYPE_SYSTEM, phoneNumber, verificationCode)
        )
            .map {
                // A false result from the server becomes an error, so subscribers only ever
                // receive true.
                if (!it.data) throw AppException("验证码错误，请重新输入")
                true
            }
    }

    /**
     * 是否绑定手机号
     */
    fun hasBindPhone(phoneNumber: String?): Observable<Boolean> {
        return HttpApiService.createRequest(HttpApiService.api.hasPhone(phoneNumber))
            .map {
                it.data
            }
    }

    /**
     * 绑定手机号
     */
    fun bindPhone(data: VerificationInfo): Observable<JsonNode> {
        return HttpApiService.createRequest(HttpApiService.api.bindPhone(data))
            .map {
                it.data
            }
    }

    fun checkPhone(phoneNumber: String?): Observable<Boolean> {
        // A badly formatted number fails with the same prompt as an empty one. A valid number goes
        // on to the binding lookup.
        if (!FormValidationUtil.checkPhoneNumber(phoneNumber)) {
            return Observable.error(AppException(MApplication.getAppString(R.string.str_please_input_phone_number)))
        }
        return hasBindPhone(phoneNumber)
    }
}
