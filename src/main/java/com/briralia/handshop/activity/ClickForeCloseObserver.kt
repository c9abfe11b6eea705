package com.briralia.handshop.activity

import android.content.Context

import com.briralia.handshop.http.BaseObserver

/**
 * onNext only defers to BaseObserver, which shows its dialog and toasts errors.
 */
class ClickForeCloseObserver(context: Context) : BaseObserver<Boolean>(
    context,
    true,
    true
) {
    override fun onNext(t: Boolean) {
        super.onNext(t)

    }
}
