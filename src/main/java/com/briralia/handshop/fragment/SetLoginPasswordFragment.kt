/*
 * Sets or changes the login password, reusing UpdateLoginPasswordFragment's form and changing only
 * the title and what happens after success.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.view.View

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.LoginHelper
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.TitleBar

// 登录密码
class SetLoginPasswordFragment : UpdateLoginPasswordFragment() {
    private var isUpdatePassword = false

    override fun initView() {
        super.initView()
        // Decided once in initView: it counts as a change only when logged in and bindPassword is
        // true, and setPasswordSuccess reads this flag.
        isUpdatePassword = AccountHelper.isLogin() && AccountHelper.getUser().bindPassword.isTrue()
        (view?.findViewById<View>(R.id.titleBar) as TitleBar).setTitle(if (isUpdatePassword) "修改登录密码" else "设置登录密码")
    }

    /**
     * A changed password logs the user out, while a first-time password returns RESULT_OK and
     * closes this screen.
     */
    override fun setPasswordSuccess() {
        if (isUpdatePassword) {
            ViewUtils.showToast("密码修改成功，请重新登录")
            LoginHelper.logout(LoginHelper.LOGOUT_PASSWORD_CHANGED)
        } else {
            ViewUtils.showToast("密码设置成功，请牢记登录密码")
            setResult(Activity.RESULT_OK)
            close()
        }
    }
}
