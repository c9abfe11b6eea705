/*
 * Collects a pay password in a code-entry view and sends it through MD5Util.GetMD5Code, together
 * with the current user's orgId, to the verify endpoint. PasswordVerifyObserver decides what the
 * result means and calls back into passwordErr, onObserverDataChange and dismiss. This dialog owns
 * the views and the retry flow. The observer owns the branching on the server's status.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.OnClick

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.fragment.UpdatePayPasswordFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.MD5Util
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.vcview.VerificationCodeView

class VerificationPayPasswordDialog : BaseDialogFragment<Boolean>() {

    override fun onFinishInflate() {
        super.onFinishInflate()
        cancelable = false
    }

    override fun getGravity(): Int =
         Gravity.CENTER

    override fun getLayoutId(): Int =
         R.layout.dialog_verification_pay_password

    override fun initView() {
        // Focus is requested through post, so it runs on a later pass of the main loop after
        // initView has returned.
        view!!.findViewById<VerificationCodeView>(R.id.vcView).post{
            view!!.findViewById<VerificationCodeView>(R.id.vcView).focus()
        }

        view!!.findViewById<VerificationCodeView>(R.id.vcView).setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener{
            override fun onTextChange(view: View?, content: String?) {
                // Any keystroke hides a visible error line. INVISIBLE keeps its space, so the
                // layout does not shift.
                if(this@VerificationPayPasswordDialog.view!!.findViewById<TextView>(R.id.tvErr).visibility==View.VISIBLE){
                    this@VerificationPayPasswordDialog.view!!.findViewById<TextView>(R.id.tvErr).visibility = View.INVISIBLE
                }
            }

            override fun onComplete(view: View?, content: String?) {
                // Null content is ignored. Otherwise the keyboard is closed before the request
                // starts, so it is not left over the result UI.
                if(content!=null){
                    KeyBoardUtils.closeKeybord(context, this@VerificationPayPasswordDialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).currentFocus?.windowToken)
                    verificationPayPassword(content)
                }
            }
        })
    }

    @OnClick(R.id.ibClose)
    fun onClick(v: View) {
        dismiss()
    }

    private fun verificationPayPassword(password: String) {
        // The request is bound to this dialog's lifecycle, and each submission creates a new
        // observer.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.verifyPwd(AccountHelper.getUser().orgId,MD5Util.GetMD5Code(password)), lifecycle)
            .subscribe(PasswordVerifyObserver(this,activity))
    }

    /**
     * Internal visibility lets PasswordVerifyObserver call this from the same module.
     */
    internal fun passwordErr() {
        KeyBoardUtils.closeKeybord(context, this.view!!.findViewById<VerificationCodeView>(R.id.vcView).currentFocus?.windowToken)
        // The content layout is hidden while the confirm prompt is shown.
        view!!.findViewById<RelativeLayout>(R.id.layoutDialogContent).visibility = View.GONE
        SimpleDialog.buildConfirmDialog(null,
            "支付密码错误，请重试", "重试", "忘记密码",
            activity).setCanCancel(false).rxShow(activity).lifecycleNor(lifecycle)
            .subscribe(object :BaseObserver<Boolean>(){
                override fun fire(value: Boolean?) {
                    super.fire(value)
                    // Only true restores the content and refocuses the code view after 300 ms.
                    // False or null opens UpdatePayPasswordFragment and closes this dialog.
                    if(value == true){
                        this@VerificationPayPasswordDialog.view!!.findViewById<RelativeLayout>(R.id.layoutDialogContent).visibility = View.VISIBLE
                        this@VerificationPayPasswordDialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).postDelayed({
                            this@VerificationPayPasswordDialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).focus()
                        },300)
                    }else{
                        UpdatePayPasswordFragment::class.java.startCommon(requireActivity())
                        this@VerificationPayPasswordDialog.dismiss()
                    }
                }
            } )
    }
}
