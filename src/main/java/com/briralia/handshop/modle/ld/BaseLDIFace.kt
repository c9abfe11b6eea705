package com.briralia.handshop.modle.ld

import androidx.lifecycle.LifecycleOwner

/**
 * A model that hands out a LiveData proxy of itself.
 */
interface BaseLDIFace<T : BaseLDProxy> {
    val proxy: T

    fun bindProxy(owner: LifecycleOwner) {
        proxy.bindProxy(owner)
    }
}
