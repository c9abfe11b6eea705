/*
 * sendVerificationCode binds to the given activity's lifecycle and runs even with no view
 * attached. checkVerificationCode needs an attached view for its lifecycle and does nothing
 * without one. Results reach the view only if one is attached at that time.
 */
package com.briralia.handshop.mvp.presenter

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.helper.PhoneUpdateHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.mvp.contract.PhoneNumVerificationContract
import io.reactivex.Observable

/**
 * Sends an SMS code to a phone number (after the captcha) and checks a code the user entered.
 */
class PhoneNumVerificationPresenter : PhoneNumVerificationContract.Presenter {

    private var view: PhoneNumVerificationContract.View? = null

    override fun sendVerificationCode(phoneNum: String, act: FragmentActivity) {
        PhoneUpdateHelper.getVerificationCode(phoneNum, act)
            .`as`(HttpApiService.autoDisposable(act.lifecycle))
            .subscribe({ view?.sendVerificationCodeSuccess(phoneNum) }, { view?.sendVerificationCodeFailed(code(it), it.message) })
    }

    override fun checkVerificationCode(type: Int, phoneNum: String, verificationCode: String) {
        val lifecycle = view?.lifecycle ?: return
        // A response whose data is not exactly true becomes an AppException with a fixed message.
        // A wrong code therefore reaches the same error callback as a failed request.
        HttpApiService.createRequest(HttpApiService.api.validCode(type, phoneNum, verificationCode))
            .flatMap { if (it.data == true) Observable.just(true) else Observable.error<Boolean>(AppException("验证码错误，请重新输入")) }
            .compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe({ view?.verificationSuccess() }, { view?.verificationFailed(code(it), it.message) })
    }

    /**
     * Gives the result of an AppException, and -1 for any other Throwable.
     */
    private fun code(e: Throwable) = (e as? AppException)?.result ?: -1

    override fun takeView(view: PhoneNumVerificationContract.View?) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }
}
