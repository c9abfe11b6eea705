package com.briralia.handshop.utils

import com.briralia.handshop.vm.base.BaseLiveData
import java.math.BigDecimal
import kotlin.reflect.KMutableProperty0

fun Boolean.getVisible(): Int = visible

/** Fen to yuan. */
val Long.f2y: BigDecimal
    get() = BigDecimalUtil.trim(BigDecimalUtil.changeF2Y(this))

/** dp to px. */
fun Number.getDp(): Float = DesityUtil.getDpValue(toFloat())

fun <T> T.getLiveData(): BaseLiveData<T> = BaseLiveData(this)

@JvmName("newLiveData")
fun <T> getLiveData(value: T): BaseLiveData<T> = BaseLiveData(value)

/** LiveData starting at the property's value; each new value is written back to the property. */
fun <T> getPropertyLiveData(property: KMutableProperty0<T>): BaseLiveData<T> =
    BaseLiveData(property.get()).apply { observeForever { property.set(it) } }

/** [positiveValue] when [condition] holds, else [negativeValue]. */
fun <T> judge(condition: Boolean, positiveValue: T, negativeValue: T): T = if (condition) positiveValue else negativeValue

fun Any.getJackJson(): String = jackJson
