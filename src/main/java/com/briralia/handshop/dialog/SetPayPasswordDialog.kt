/*
 * Asks for a payment password twice in a centered, non-cancelable dialog and, when both entries
 * match, sends an MD5 hash of it to the server. The first completed entry is stored and the input
 * is cleared for the second. A mismatch resets both entries and starts over. The subject receives
 * true only after the server call succeeds; tvCancel just dismisses without emitting.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View

import butterknife.OnClick

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.MD5Util
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.view.vcview.VerificationCodeView

import kotlinx.android.synthetic.main.dialog_set_pay_password.*

class SetPayPasswordDialog : BaseDialogFragment<Boolean>() {
    // Null or empty means the first entry is still awaited; onComplete uses this to tell the two
    // passes apart.
    private var payPassword: String? = null
    private var confirmPayPassword: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        cancelable = false
    }

    override fun initView() {

        vcView.post { vcView.focus() }
        vcView.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onTextChange(view: View, content: String) {
                // Any typing hides the mismatch message left by a failed confirmation.
                if (tvErr.visibility == View.VISIBLE) {
                    tvErr.visibility = View.INVISIBLE
                }
            }

            override fun onComplete(view: View, content: String) {
                if (TextUtils.isEmpty(payPassword)) {
                    payPassword = content
                    tvDes.text = "请再次输入支付密码"
                    vcView.setEmpty()
                } else {
                    confirmPayPassword = content
                    if (checkPayPassword()) {
                        KeyBoardUtils.closeKeybord(context, vcView.currentFocus?.windowToken)
                        setPayPwd(payPassword!!)
                    } else {
                        // Clearing both values sends onComplete back to its first-entry branch, so
                        // the user must enter the password again from the start.
                        payPassword = null
                        confirmPayPassword = null
                        vcView.setEmpty()
                        tvDes.text = "请输入6位数字"
                        tvErr.text = "两次输入的密码不一致"
                        tvErr.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    private fun checkPayPassword(): Boolean {
        return StringUtil.equals(payPassword, confirmPayPassword)
    }

    @OnClick(R.id.tvCancel)
    fun onClick(v: View) {
        dismiss()
    }

    private fun setPayPwd(pwd: String) {
        // Only the MD5 hash of the password is sent. True is emitted and the dialog closed only
        // from onSucceed.
        HttpApiService.createLifecycleRequest(HttpApiService.api.setPwd(MD5Util.GetMD5Code(pwd)), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(activity, true, true) {
                override fun onSucceed(data: JsonNode) {
                    onObserverDataChange(true)
                    dismiss()
                }
            })
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_set_pay_password
    }
}
