package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.briralia.handshop.http.BaseObserver

/**
 * Runs once the SMS code of the phone to bind is accepted: the filled-in LoginReqData goes back to
 * the caller under "data" and the screen closes.
 */
class BindPhoneObserver(private val fragment: BindNewPhoneFragment, context: Context?) : BaseObserver<Boolean>(context, true, true) {

    override fun fire(value: Boolean?) {
        super.fire(value)
        if (value != true) return
        val activity = fragment.activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("data", fragment.data))
        activity.finish()
    }
}
