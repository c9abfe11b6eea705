/*
 * Handles a successful code request on BindNewPhoneFragment by starting the countdown on its
 * get-code text, creating the fragment's countdown helper on first use and reusing it after.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.helper.VerificationCodeUIHelper
import com.briralia.handshop.http.BaseObserver

class CodeSentObserver(private val fragment: BindNewPhoneFragment, context: Context?) : BaseObserver<Any>(context, true, true) {

    override fun fire(value: Any?) {
        if (fragment.verificationCodeUIHelper == null) {
            fragment.verificationCodeUIHelper = VerificationCodeUIHelper()
        }
        // If the fragment has no view, null is passed to startCountDownTime.
        fragment.verificationCodeUIHelper?.startCountDownTime(fragment.view?.findViewById<TextView>(R.id.tvGetVerificationCode))
    }
}
