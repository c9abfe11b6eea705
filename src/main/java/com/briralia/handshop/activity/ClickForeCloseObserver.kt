package com.briralia.handshop.activity

import android.content.Context

import com.briralia.handshop.http.BaseObserver

/**
 * onNext only defers to BaseObserver; the named arguments set needCloseAct and openFire.
 */
class ClickForeCloseObserver(context: Context) : BaseObserver<Boolean>(
    context,
    needCloseAct = true,
    openFire = true
) {
    override fun onNext(t: Boolean) {
        super.onNext(t)

    }
}
