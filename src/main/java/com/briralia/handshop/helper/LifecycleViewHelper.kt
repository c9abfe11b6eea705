/*
 * Gives a View its own Lifecycle: the state becomes STARTED through the first callback passed to
 * the view's attach helper and DESTROYED through the second, so lifecycle-aware observers can
 * follow the view.
 */
package com.briralia.handshop.helper

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.briralia.handshop.utils.attach

class LifecycleViewHelper(view: View) : LifecycleOwner {
    override val lifecycle: LifecycleRegistry
        get() = mLifecycleRegistry

    private val mLifecycleRegistry = LifecycleRegistry(this);

    init {
        view.attach({ _, _ ->
            mLifecycleRegistry.currentState = Lifecycle.State.STARTED
        }, { _, _ ->
            mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        })
    }


}
