package com.briralia.handshop.modle.ld

import androidx.lifecycle.LifecycleOwner
import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * A model that hands out a LiveData proxy of itself.
 */
interface BaseLDIFace<T : BaseLDProxy> {
    /** Not part of the model's JSON: the proxy points back at the model. */
    @get:JsonIgnore
    val proxy: T

    fun bindProxy(owner: LifecycleOwner) {
        proxy.bindProxy(owner)
    }
}
