package com.briralia.handshop.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The first key whose value is [value]. */
fun <K, V> Map<K, V>.keyOfValue(value: V?): K? = entries.firstOrNull { it.value == value }?.key

/**
 * While [lifeCycleOwner] lives, each value of this is combined with the current value of [mutable]
 * into the new value of [mutable]; it is written only when it differs.
 */
fun <T, R> LiveData<T>.multipleLink(lifeCycleOwner: LifecycleOwner, mutable: MutableLiveData<R>, convert: (T, R) -> R) {
    observe(lifeCycleOwner) { v ->
        val old = mutable.value ?: return@observe
        v ?: return@observe
        convert(v, old).takeIf { it != old }?.let { mutable.value = it }
    }
}

/** Like [multipleLink] for values that may be null: each value, converted, becomes [mutable]'s. */
fun <T, R> LiveData<T>.nullLink(lifeCycleOwner: LifecycleOwner, mutable: MutableLiveData<R>, convert: (T?) -> R?) {
    observe(lifeCycleOwner) { v ->
        val r = convert(v)
        if (r != mutable.value) mutable.value = r
    }
}
