package com.briralia.handshop.Interface

import androidx.lifecycle.Lifecycle

/** A view that gives work scoped to it a lifecycle. */
interface LifecycleView {
    fun getLifecycle(): Lifecycle
}
