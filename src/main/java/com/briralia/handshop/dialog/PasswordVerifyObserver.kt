/*
 * Reads the integer status from the pay-password check and drives the owning dialog. Status 2
 * reports true to the dialog's observers and closes it. Status 1 calls setEmpty(false) on the code
 * view and hands off to the dialog's retry or forgot-password prompt. Status 3 shows an inline
 * lockout message after a delay. A failed request resets the code view.
 */
package com.briralia.handshop.dialog

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.view.vcview.VerificationCodeView

class PasswordVerifyObserver(private val verifyDialog:VerificationPayPasswordDialog, activity: FragmentActivity?)
    : RequestObserver<Int>(activity, true, true) {

    override fun onSucceed(data: Int?) {
        // Null or any other status value matches no branch, so the dialog is left as it is.
        when (data) {
            // password accepted
            2 -> {
                verifyDialog.onObserverDataChange(true)
                verifyDialog.dismiss()
            }
            // wrong password
            1 -> {
                verifyDialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).setEmpty(false)
                verifyDialog.passwordErr()
            }
            // too many failed attempts
            3 -> {
                // The updates run 300 ms later on the code view's thread. The error line stays
                // until the next keystroke, when the dialog's onTextChange hides it.
                verifyDialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).postDelayed({
                    verifyDialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).setEmpty(false)
                    verifyDialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).focus()
                    verifyDialog.view!!.findViewById<TextView>(R.id.tvErr).text = "密码输入错误过多，请1小时后重试"
                    verifyDialog.view!!.findViewById<TextView>(R.id.tvErr).visibility = View.VISIBLE


                }, 300)
            }
        }
    }

    override fun onError(e: Throwable) {
        // The shared error handling in super runs first. Only then is the code view reset with
        // setEmpty().
        super.onError(e)
        verifyDialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).setEmpty()
    }
}
