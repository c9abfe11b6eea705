package com.briralia.handshop.helper

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

object LifecycleHelper {
    /**
     * Moves [registry] to [state] on the main thread. A registry that never started is created
     * first so it can be destroyed; a destroyed one can be moved up again (its observers are gone).
     */
    @JvmStatic
    fun setCurrState(registry: LifecycleRegistry, state: Lifecycle.State) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { setCurrState(registry, state) }
            return
        }
        if (registry.currentState == Lifecycle.State.INITIALIZED && state == Lifecycle.State.DESTROYED) {
            registry.currentState = Lifecycle.State.CREATED
        }
        registry.currentState = state
    }
}
