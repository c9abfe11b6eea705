package com.briralia.handshop.modle.ld

import androidx.lifecycle.LifecycleOwner

/**
 * A LiveData view of a model: its LiveData fields write through to the model. bindProxy ties
 * linked fields together for as long as owner lives.
 */
interface BaseLDProxy {
    fun bindProxy(owner: LifecycleOwner) {}
}
