package com.briralia.handshop.listener

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on to origin unless it comes within MIN_INTERVAL of the last one it passed.
 */
class ClickProxy(private val origin: View.OnClickListener) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now
            origin.onClick(v)
        }
    }

    companion object {
        private const val MIN_INTERVAL = 500L
    }
}
