package com.briralia.handshop.ext

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.briralia.handshop.listener.ConditionLifecycleOwner

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Sends [event] to the registry on the main thread (posted when called from another thread). */
@JvmName("handleEventOnMainOf")
fun handleEventOnMain(registry: LifecycleRegistry, event: Lifecycle.Event) {
    if (Looper.myLooper() == Looper.getMainLooper()) registry.handleLifecycleEvent(event)
    else mainHandler.post { registry.handleLifecycleEvent(event) }
}

fun LifecycleRegistry.handleEventOnMain(event: Lifecycle.Event) = handleEventOnMain(this, event)

/** Observes every event; the observer removes itself on ON_DESTROY. */
fun Lifecycle.autoObserver(
    onEvent: (source: LifecycleOwner, observer: LifecycleEventObserver, event: Lifecycle.Event) -> Unit
): LifecycleEventObserver {
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            onEvent(source, this, event)
            if (event == Lifecycle.Event.ON_DESTROY) source.lifecycle.removeObserver(this)
        }
    }
    addObserver(observer)
    return observer
}

/** A child owner that follows this lifecycle until [stopCondition] or toStop stops it. */
fun Lifecycle.condition(stopCondition: ((Long) -> Boolean)? = null): ConditionLifecycleOwner =
    ConditionLifecycleOwner(this, stopCondition)
