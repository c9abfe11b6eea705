package com.briralia.handshop.dialog

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.view.vcview.VerificationCodeView

class PasswordVerifyObserver(private val dialog:VerificationPayPasswordDialog, activity: FragmentActivity?)
    : RequestObserver<Int>(activity, true, true) {

    override fun onSucceed(data: Int?) {
        when (data) {
            // password accepted
            2 -> {
                dialog.onObserverDataChange(true)
                dialog.dismiss()
            }
            // wrong password
            1 -> {
                dialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).setEmpty(false)
                dialog.passwordErr()
            }
            // too many failed attempts
            3 -> {
                dialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).postDelayed({
                    dialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).setEmpty(false)
                    dialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).focus()
                    dialog.view!!.findViewById<TextView>(R.id.tvErr).text = "密码输入错误过多，请1小时后重试"
                    dialog.view!!.findViewById<TextView>(R.id.tvErr).visibility = View.VISIBLE


                }, 300)
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        dialog.view!!.findViewById<VerificationCodeView>(R.id.vcView).setEmpty()
    }
}
