/*
 * Lets the user set a new login password for a phone number that was checked earlier. initView
 * reads that phone number and verification code from the arguments. The Complete button stays
 * enabled only while both password fields have text. A click sends the phone number, both
 * passwords and the code to AccountHelper.setPassword, and only a successful response leads to
 * setPasswordSuccess. That method is open, so a subclass can change what happens after success.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import butterknife.OnTextChanged
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.ViewUtils
import kotlinx.android.synthetic.main.fragment_set_login_pwd.*

/**
 * 修改密码
 */
open class UpdateLoginPasswordFragment : BaseGhostFragment<IPresenter<*>>() {

    companion object {}

    override fun layoutId(): Int {
        return R.layout.fragment_set_login_pwd
    }

    override fun initView() {
        titleBar.setBackBtnClickListener { v: View? -> onBackPressed() }
        // If there are no arguments or a key is missing, the value falls back to an empty string,
        // so these fields are never null.
        phoneNum = arguments?.getString("PHONE", "") ?: ""
        verifyCode = arguments?.getString("code", "") ?: ""
    }

    private var phoneNum = ""
    private var verifyCode = ""

    @OnClick(R.id.btnComplete)
    fun onClick(v: View) {
        val psw = etPassword.text?.toString()?:""
        val pswCnf = etConfirmPassword.text?.toString()?:""
        // The two passwords are sent as typed; this fragment does not check that they match.
        AccountHelper.setPassword(phoneNum, psw, pswCnf, verifyCode)
            .lifecycleNor(lifecycle).subscribe(object :
            BaseObserver<Data<JsonNode>?>(requireActivity(), true, true) {
            override fun fire(value: Data<JsonNode>?) {
                // The base observer handling runs first; the success steps follow only after it
                // returns.
                super.fire(value)
                setPasswordSuccess()
            }
        })
    }

    open fun setPasswordSuccess() {
        ViewUtils.showToast("密码修改成功，请重新登录")
        setResult(Activity.RESULT_OK)
        close()
    }

    @OnTextChanged(R.id.etPassword, R.id.etConfirmPassword)
    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // `and` does not short-circuit, so both fields are checked on every change to either of
        // the two watched fields.
        btnComplete.isEnabled =
            !TextUtils.isEmpty(etPassword.text) and !TextUtils.isEmpty(etConfirmPassword.text)
    }
}
