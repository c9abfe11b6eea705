package com.briralia.handshop.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briralia.handshop.vm.base.BaseLiveData

/** The first key whose value is [value]. */
fun <K, V> Map<K, V>.keyOfValue(value: V?): K? = entries.firstOrNull { it.value == value }?.key

/** Observes the value already held too (BaseLiveData.observe hands on only later ones). */
private fun <T> LiveData<T>.observeHeld(owner: LifecycleOwner, observer: Observer<in T>) =
    if (this is BaseLiveData<T>) stickyObserve(owner, observer) else observe(owner, observer)

/**
 * While [lifeCycleOwner] lives, each value of this is combined with the current value of [mutable]
 * into the new value of [mutable]; it is written only when it differs.
 */
fun <T, R> LiveData<T>.multipleLink(lifeCycleOwner: LifecycleOwner, mutable: MutableLiveData<R>, convert: (T, R) -> R) {
    observeHeld(lifeCycleOwner) { v ->
        val old = mutable.value ?: return@observeHeld
        v ?: return@observeHeld
        convert(v, old).takeIf { it != old }?.let { mutable.value = it }
    }
}

/** Like [multipleLink] for values that may be null: each value, converted, becomes [mutable]'s. */
fun <T, R> LiveData<T>.nullLink(lifeCycleOwner: LifecycleOwner, mutable: MutableLiveData<R>, convert: (T?) -> R?) {
    observeHeld(lifeCycleOwner) { v ->
        val r = convert(v)
        if (r != mutable.value) mutable.value = r
    }
}
