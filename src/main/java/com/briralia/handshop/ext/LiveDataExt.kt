package com.briralia.handshop.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.liveData.LiveDataProperty
import com.briralia.handshop.vm.liveData.TransLiveDataProperty
import android.os.Handler
import android.os.Looper
import kotlin.reflect.KMutableProperty0

/**
 * Links are made where their model is built, also on an io thread (a model Jackson reads from a reply); LiveData
 * observes only on the main thread, so a link made elsewhere is posted there, ahead of the values the model then
 * posts (BaseLiveData posts a value set off the main thread).
 */
private fun onMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

val <T> T.liveDataDelegate: LiveDataProperty<T>
    get() = getLiveDataDelegate()

@JvmName("getLiveDataDelegateOf")
fun <T> getLiveDataDelegate(value: T): LiveDataProperty<T> = value.getLiveDataDelegate()

/** Int 1/2 flag shown as a Boolean. */
val Int.ibLiveDataDelegate: TransLiveDataProperty<Int, Boolean>
    get() = getIbLiveDataDelegate()

/** Long value shown as text; the text written back is parsed into the property. */
val <T> KMutableProperty0<T?>.lsLiveDataDelegate: TransLiveDataProperty<T, String>
    @Suppress("UNCHECKED_CAST")
    get() = lsLiveDataDelegate({ it?.toString() ?: "" }, { it.toLongOrNull() as T? })

/** Property value shown as text through [t2R]; text is parsed back with [r2T] and stored in the property. */
@Suppress("UNCHECKED_CAST")
fun <T> KMutableProperty0<T?>.lsLiveDataDelegate(
    t2R: (T?) -> String,
    r2T: (String) -> T?
): TransLiveDataProperty<T, String> {
    val property = this
    return object : TransLiveDataProperty<T, String>(property.get() as T, t2R, { it?.let(r2T) }) {
        override fun setValue(value: String?) {
            super.setValue(value)
            property.set(value?.let(r2T))
        }
    }
}

/** One way: every value of this goes, mapped, into [target]. */
fun <T, R> BaseLiveData<T>.link(target: MutableLiveData<R>, map: (T?) -> R) {
    onMain { observeForever { target.value = map(it) } }
}

/** One way while [owner] lives: each value goes through [toFun] into [target], then [update] runs. */
@Suppress("UNCHECKED_CAST")
fun <T, R> LiveData<T>.link(owner: LifecycleOwner, target: MutableLiveData<R>, update: (() -> Unit)? = null, toFun: (T) -> R? = { it as R? }) {
    observe(owner) {
        target.value = toFun(it)
        update?.invoke()
    }
}

/** One way: every non-null value of this goes, mapped, into [liveData]. */
fun <T, R> LiveDataProperty<T>.link(liveData: MutableLiveData<R>, map: (T) -> R) {
    onMain { observeForever { it?.let { v -> liveData.value = map(v) } } }
}

/** Two way, without owner: values are mapped across when they differ (identity when no map is given). */
@Suppress("UNCHECKED_CAST")
fun <T, R> BaseLiveData<T>.linkEach(
    toLiveData: BaseLiveData<R>,
    t2R: ((T) -> R)? = null,
    r2T: ((R) -> T)? = null
) {
    linkEach(liveData = toLiveData, map = t2R ?: { it as R }, mapBack = r2T ?: { it as T })
}

/** Two way, without owner: this -> [liveData] through [map], back through [mapBack]. */
fun <T, R> LiveData<T>.linkEach(liveData: MutableLiveData<R>, map: (T) -> R, mapBack: (R) -> T) = onMain {
    val source = this
    observeForever { v -> v?.let { map(it) }?.takeIf { it != liveData.value }?.let { liveData.value = it } }
    liveData.observeForever { r ->
        r?.let { mapBack(it) }?.takeIf { it != source.value }?.let { (source as MutableLiveData<T>).value = it }
    }
}

/**
 * Two way while [owner] lives: both properties show the same text, each storing it in its own form (a reward count
 * and its cash amount: "3" is 3 in the one and 300 fen in the other). An emptied text is passed on too: an emptied amount
 * is empty on both sides.
 */
fun <T1, T2, R> TransLiveDataProperty<T1, R>.linkEach(owner: LifecycleOwner, other: TransLiveDataProperty<T2, R>) {
    val source = this
    source.observe(owner) { r -> if (r != null && r != other.value) other.value = r }
    other.observe(owner) { r -> if (r != null && r != source.value) source.value = r }
}
