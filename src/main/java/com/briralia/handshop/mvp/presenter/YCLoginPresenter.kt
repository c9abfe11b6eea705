package com.briralia.handshop.mvp.presenter

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.helper.LoginHelperKt
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.User
import com.briralia.handshop.modle.WeChatInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.mvp.contract.YCLoginContract
import com.briralia.handshop.utils.MD5Util
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Login presenter.
 */
class YCLoginPresenter : IPresenter<YCLoginContract.View> {
    private var view: YCLoginContract.View? = null

    override fun takeView(view: YCLoginContract.View?) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }

    /** Account (phone or merchant id) and password login; on success the view opens the main screen. */
    fun login(account: String, password: String) {
        val activity = view?.context as? FragmentActivity ?: return
        LoginHelperKt.accountPwdLogin(account, MD5Util.getPwdMD5Code(password), activity).toMain(activity)
    }

    fun weChatLogin(weChatInfo: WeChatInfo) {
        val activity = view?.context as? FragmentActivity ?: return
        LoginHelperKt.weChatLogin(weChatInfo, activity).toMain(activity)
    }

    private fun Observable<User>.toMain(activity: FragmentActivity) {
        observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<User>(activity, true, true) {
                override fun fire(value: User?) {
                    super.fire(value)
                    view?.toMainActivity()
                }
            })
    }

    companion object {
        /**
         * Emits true when a user is signed in and has a phone number bound to the account; false
         * sends the user to login. Request errors reach the subscriber.
         */
        @JvmStatic
        fun checkBindStatus(): Observable<Boolean> {
            if (!AccountHelper.isLogin()) return Observable.just(false)
            return AccountHelper.getBindStatus().map { !it.phone.isNullOrEmpty() }
        }
    }
}
