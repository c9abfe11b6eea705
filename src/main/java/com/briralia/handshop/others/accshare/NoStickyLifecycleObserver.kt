package com.briralia.handshop.others.accshare

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that skips the catch-up events replayed while it is being added and only
 * forwards events that happen afterwards.
 */
class NoStickyLifecycleObserver(
    private val onEvent: (observer: LifecycleEventObserver, event: Lifecycle.Event) -> Unit
) : LifecycleEventObserver {
    private var sticky = true

    init {
        Handler(Looper.getMainLooper()).post { sticky = false }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!sticky) onEvent(this, event)
    }
}
