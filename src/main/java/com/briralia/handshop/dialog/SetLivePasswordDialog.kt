/*
 * Shows a modal dialog that collects a live-stream password through a code-entry view and reports
 * it through onObserverDataChange. Completing the code reports the text after a 300 ms delay, and
 * tapping the root layout reports an empty string instead; both paths then dismiss. dismiss closes
 * the keyboard first and waits another 100 ms before the real dismissal, with both timers tied to
 * the dialog lifecycle.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import butterknife.OnClick
import com.briralia.handshop.R
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.vcview.VerificationCodeView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.dialog_set_live_password.*
import java.util.concurrent.TimeUnit

class SetLivePasswordDialog : BaseDialogFragment<String>() {

    override fun getLayoutId(): Int = R.layout.dialog_set_live_password

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With cancelable off, the back key and outside touches do not close the dialog, so the
        // only ways out are completing the code or tapping layRoot.
        cancelable = false
    }

    override fun initView() {
        // Focus is requested inside post so that it runs after the view has been laid out.
        pvLivePassword.post {
            pvLivePassword.focus()
        }
        pvLivePassword
            .setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
                override fun onComplete(view: View, content: String) {
                    Observable.timer(300, java.util.concurrent.TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .lifecycleNor(lifecycle)
                        .subscribe {
                            onObserverDataChange(content)
                            dismiss()
                        }
                }

                override fun onTextChange(view: View, content: String) {
                }
            })
    }

    override fun getGravity(): Int = Gravity.CENTER

    @OnClick(R.id.layRoot)
    fun onClick(v: View) {
        // On this path the observer receives an empty string rather than an entered code.
        onObserverDataChange("")
        dismiss()
    }

    override fun dismiss() {
        // The keyboard is closed before the 100 ms wait so that the view still exists when it is
        // hidden.
        KeyBoardUtils.closeKeybord(view, context)
        Observable.timer(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .lifecycleNor(lifecycle)
            .subscribe {
                super.dismiss()
            }
    }
}
