/*
 * Gives each code box a background by position once the base setup has run: index 0, index
 * mEtNumber - 1 and the boxes between get separate drawables.
 */
package com.briralia.handshop.view.vcview

import android.content.Context
import android.util.AttributeSet

import com.briralia.handshop.R

class LivePasswordView(context: Context, attrs: AttributeSet) : VerificationCodeView(context, attrs) {

    override fun initEditText(editText: MEditText, index: Int) {
        super.initEditText(editText, index)
        // With a single box, index 0 matches first, so that box gets the first background.
        when (index) {
            0 -> {
                editText.setBackgroundResource(R.drawable.bg_pay_password_first)
            }
            mEtNumber - 1 -> {
                editText.setBackgroundResource(R.drawable.bg_pay_password_end)
            }
            else -> {
                editText.setBackgroundResource(R.drawable.bg_pay_password_mid)
            }
        }
    }
}
