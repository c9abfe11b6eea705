/*
 * Applies first, end or middle backgrounds to each code box by position once the base class has
 * set it up.
 */
package com.briralia.handshop.view.vcview

import android.content.Context
import android.util.AttributeSet

import com.briralia.handshop.R

class PayPasswordView(context: Context, attrs: AttributeSet) : VerificationCodeView(context, attrs) {

    override fun initEditText(editText: MEditText, index: Int) {
        super.initEditText(editText, index)
        // For six boxes, index 0 takes first, 5 takes end, and 1 to 4 take mid.
        if (index == 0) {
            editText.setBackgroundResource(R.drawable.bg_pay_password_first)
        } else if (index == mEtNumber - 1) {
            editText.setBackgroundResource(R.drawable.bg_pay_password_end)
        } else {
            editText.setBackgroundResource(R.drawable.bg_pay_password_mid)
        }
    }
}
