package com.briralia.handshop.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.vm.liveData.LiveDataProperty
import com.briralia.handshop.vm.liveData.TransLiveDataProperty
import kotlin.reflect.KMutableProperty0

/** Delegate starting at [property]'s value; every non-null value set is written back to it. */
fun <T> getNotNullLiveDataProperty(property: KMutableProperty0<T>): LiveDataProperty<T> =
    object : LiveDataProperty<T>(property.get()) {
        override fun setValue(value: T?) {
            super.setValue(value)
            value?.let { property.set(it) }
        }
    }

/** Delegate starting at [property]'s value; every value set, null included, is written back to it. */
fun <T> getNullLiveDataProperty(property: KMutableProperty0<T?>): LiveDataProperty<T?> =
    object : LiveDataProperty<T?>(property.get()) {
        override fun setValue(value: T?) {
            super.setValue(value)
            property.set(value)
        }
    }

/** Long property shown as text; null stays null (see lsLiveDataDelegate). */
fun getLsLiveDataDelegate(property: KMutableProperty0<Long?>): TransLiveDataProperty<Long?, String> =
    lsLiveDataDelegate(property, { it?.toString() ?: "" }, { it.toLongOrNull() })

fun <T> lsLiveDataDelegate(
    property: KMutableProperty0<T?>, t2R: (T?) -> String, r2T: (String) -> T?
): TransLiveDataProperty<T?, String> =
    object : TransLiveDataProperty<T?, String>(property.get(), t2R, { it?.let(r2T) }) {
        override fun setValue(value: String?) {
            super.setValue(value)
            property.set(value?.let(r2T))
        }
    }

/** Int 1/2 flag property shown as a Boolean; changes are written back to the property. */
fun getIbLiveDataDelegate(property: KMutableProperty0<Int>): TransLiveDataProperty<Int, Boolean> =
    object : TransLiveDataProperty<Int, Boolean>(property.get(), { i: Int? -> i.isTrue }, { b: Boolean? -> b?.intValue }) {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            value?.let { property.set(it.intValue) }
        }
    }

/** Two way while [owner] lives: this -> [liveData] through [map], back through [mapBack], when they differ; this starts at [liveData]'s value. */
fun <T, R> LiveData<T>.linkEach(owner: LifecycleOwner, liveData: MutableLiveData<R>, map: (T) -> R, mapBack: (R) -> T) {
    val source = this
    liveData.value?.let { mapBack(it) }?.takeIf { it != source.value }?.let { (source as MutableLiveData<T>).value = it }
    observe(owner) { v -> v?.let { map(it) }?.takeIf { it != liveData.value }?.let { liveData.value = it } }
    liveData.observe(owner) { r ->
        r?.let { mapBack(it) }?.takeIf { it != source.value }?.let { (source as MutableLiveData<T>).value = it }
    }
}

/** Yuan text as fen text. */
fun String.getY2f(): String = StringUtil.changeY2F(this)
