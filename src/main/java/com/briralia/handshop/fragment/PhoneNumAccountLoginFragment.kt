/*
 * Drives a two-mode login screen whose only state is loginType, read from the arguments in
 * initView and flipped by the switch link. updateLoginType shows the matching input block and
 * relabels the link and button. login validates the visible fields and builds one
 * Observable<User>, either the SMS-code chain of verifyCodeLogin or the helper's password login,
 * then subscribes with a single success path. getVerificationCode sends a code and starts a
 * countdown on its button, which onDestroyView stops. Every view lookup goes through find, so each
 * method needs the fragment view to exist.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.helper.LoginHelperKt
import com.briralia.handshop.helper.PhoneUpdateHelper
import com.briralia.handshop.helper.VerificationCodeUIHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.User
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.FormValidationUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.PhoneNumEditText
import com.briralia.handshop.utils.MD5Util
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Login by phone and SMS code (a new phone is registered by the server), or by merchant id or
 * phone and password. The argument "defLoginType" picks the first mode: 0 phone, 1 account.
 */
class PhoneNumAccountLoginFragment : BaseFragment<IPresenter<*>>() {
    /**
     * 0 means phone and code, 1 means account and password; an argument such as 2 hides both input
     * blocks until the switch link sets it to 0.
     */
    private var loginType = 0
    /**
     * One instance per fragment, so it outlives each view and must be released in onDestroyView.
     */
    private val verificationCodeUIHelper = VerificationCodeUIHelper()

    override fun layoutId() = R.layout.fragment_phone_num_account_login

    override fun initView() {
        loginType = arguments?.getInt("defLoginType", 0) ?: 0
        updateLoginType()
        ViewUtils.setOnClickListener(View.OnClickListener {
            when (it.id) {
                R.id.tvSwitchLoginType -> {
                    loginType = if (loginType == 0) 1 else 0
                    updateLoginType()
                }
                R.id.tvGetVerificationCode -> getVerificationCode()
                R.id.btnLogin -> login()
            }
        }, find<View>(R.id.tvSwitchLoginType), find<View>(R.id.tvGetVerificationCode), find<View>(R.id.btnLogin))
    }

    /**
     * Valid only while the view exists, since requireView throws otherwise; T is inferred at the
     * call site, and a wrong type shows up as a ClassCastException where the result is used.
     */
    private fun <T : View> find(id: Int): T = requireView().findViewById(id)

    private fun updateLoginType() {
        ViewUtils.setVisible(find(R.id.layoutPhoneLogin), loginType == 0)
        ViewUtils.setVisible(find(R.id.layoutAccountLogin), loginType == 1)
        // The link names the mode that is not shown: phone mode offers merchant ID and password,
        // account mode offers phone code login.
        find<TextView>(R.id.tvSwitchLoginType).text = if (loginType == 0) "商户ID/密码登录" else "手机号验证码登录"
        find<Button>(R.id.btnLogin).text = if (loginType == 0) "登录/注册" else "登录"
    }

    private fun getVerificationCode() {
        val phone = find<PhoneNumEditText>(R.id.etPhoneNum).getPhoneNum()
        if (!FormValidationUtil.checkPhoneNumber(phone)) {
            ViewUtils.showToast(getString(R.string.str_please_input_phone_number))
            return
        }
        PhoneUpdateHelper.getVerificationCode(phone, requireActivity())
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Any>(requireActivity(), true, true) {
                override fun fire(value: Any?) {
                    super.fire(value)
                    // The send time is stored and the countdown started only after the request
                    // succeeded, so a failed send leaves the button usable.
                    PreferUtil.getInstance().putLastSendCodeTime(phone)
                    verificationCodeUIHelper.startCountDownTime(find(R.id.tvGetVerificationCode))
                }
            })
    }

    private fun login() {
        if (!find<CheckBox>(R.id.cbAgreement).isChecked) {
            ViewUtils.showToast("请勾选同意后再进行登录")
            return
        }
        val request: Observable<User> = if (loginType == 0) {
            val phone = find<PhoneNumEditText>(R.id.etPhoneNum).getPhoneNum()
            val code = find<EditText>(R.id.etVerificationCode).text.toString()
            // Each failed check returns from login itself, not just from this branch, so no
            // request is built or subscribed.
            if (!FormValidationUtil.checkPhoneNumber(phone)) {
                ViewUtils.showToast(getString(R.string.str_please_input_phone_number))
                return
            }
            // The code is not trimmed, so a code of only spaces passes this check.
            if (code.isEmpty()) {
                ViewUtils.showToast(getString(R.string.str_please_input_verification_code))
                return
            }
            verifyCodeLogin(phone, code)
        } else {
            val account = find<EditText>(R.id.etAccount).text.toString().trim()
            val password = find<EditText>(R.id.etPassword).text.toString()
            if (!FormValidationUtil.checkPhoneNumber(account) && !FormValidationUtil.isEnterpriseAccount(account)) {
                ViewUtils.showToast("请输入正确的账号")
                return
            }
            // Both bounds are inclusive and the password is not trimmed: 5 characters are
            // rejected, 6 and 14 pass, 15 is rejected.
            if (password.length < 6 || password.length > 14) {
                ViewUtils.showToast(getString(R.string.str_password_rule))
                return
            }
            // Only the MD5Util digest of the password is passed on, not the typed text.
            LoginHelperKt.accountPwdLogin(account, MD5Util.getPwdMD5Code(password), requireActivity())
        }
        request.lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<User>(requireActivity(), "正在登录", 1, true) {
                override fun fire(value: User?) {
                    super.fire(value)
                    ViewUtils.showToast(getString(R.string.str_login_success))
                    // Runs only after a User was emitted; in phone mode that is the getUserInfo
                    // result, not the code-login response.
                    LoginHelperKt.loginSuccess(requireActivity())
                }
            })
    }

    /** Same keeping of the session as the one-key login; cached to disk once the user info came. */
    private fun verifyCodeLogin(phone: String, code: String): Observable<User> =
        HttpApiService.createRequest(HttpApiService.api.verifyCodeLogin(AppChannelConfig.getSource(), phone, code))
            .doOnNext {
                // With null data nothing is stored here, yet the stream still goes on to
                // getUserInfo.
                val resp = it.data ?: return@doOnNext
                AccountHelper.getUser().account = resp.orgAccount
                // The token, user and new-user flag are all stored before the user-info request
                // further down the chain is made.
                PreferUtil.getInstance().token = resp.token
                AccountHelper.setUser(resp.toUser())
                AccountHelper.setIsNewUser(resp.isNewUser.isTrue())
                // The typed phone, not an account from the server, is remembered as the login
                // account.
                PreferUtil.getInstance().loginAccount = phone
            }
            .observeOn(Schedulers.io())
            .flatMap { LoginHelperKt.getUserInfo() }
            .doOnNext { AccountHelper.saveUserAndTokenToCache(AccountHelper.getUser()) }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown together with the view it updates, since the helper lives as long as
        // the fragment.
        verificationCodeUIHelper.release()
    }
}
