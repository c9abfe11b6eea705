package com.briralia.handshop.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** While [owner] lives, every non-null value goes, converted, into [target]. */
internal fun <T : Any> LiveData<out T?>.link(owner: LifecycleOwner, target: MutableLiveData<T>, convert: (T) -> T = { it }) {
    observe(owner) { v -> v?.let { target.value = convert(it) } }
}

/** Two way while [owner] lives: non-null values are copied across when they differ. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> LiveData<T?>.linkEach(owner: LifecycleOwner, liveData: MutableLiveData<T>) {
    val source = this
    observe(owner) { v -> v?.takeIf { it != liveData.value }?.let { liveData.value = it } }
    liveData.observe(owner) { r -> r?.takeIf { it != source.value }?.let { (source as MutableLiveData<T?>).value = it } }
}
