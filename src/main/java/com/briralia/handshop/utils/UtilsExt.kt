package com.briralia.handshop.utils

import com.briralia.handshop.vm.base.BaseLiveData
import java.math.BigDecimal
import kotlin.reflect.KMutableProperty0

fun Boolean.getVisible(): Int = visible

@JvmName("getVisibleOf")
fun getVisible(isVisible: Boolean): Int = isVisible.visible

/** Fen to yuan. */
val Long.f2y: BigDecimal
    get() = BigDecimalUtil.trim(BigDecimalUtil.changeF2Y(this))

/** dp to px. */
fun Number.getDp(): Float = DesityUtil.getDpValue(toFloat())

fun <T> T.getLiveData(): BaseLiveData<T> = BaseLiveData(this)

@JvmName("newLiveData")
fun <T> getLiveData(value: T): BaseLiveData<T> = BaseLiveData(value)

/** Empty LiveData for values of [clazz]. */
@JvmName("newClassLiveData")
fun <T> getLiveData(clazz: Class<T>): BaseLiveData<T> = BaseLiveData()

/** LiveData starting at the property's value; each new value is written back to the property. */
fun <T> getPropertyLiveData(property: KMutableProperty0<T>): BaseLiveData<T> =
    BaseLiveData(property.get()).apply { observeForever { property.set(it) } }

/** Same for a nullable property; the LiveData is typed by the non-null type and may hold null. */
@JvmName("getNullablePropertyLiveData")
fun <T : Any> getPropertyLiveData(property: KMutableProperty0<T?>): BaseLiveData<T> =
    BaseLiveData(property.get()).apply { observeForever { property.set(it) } }

/** [positiveValue] when [condition] holds, else [negativeValue]. */
fun <T> judge(condition: Boolean, positiveValue: T, negativeValue: T): T = if (condition) positiveValue else negativeValue

fun Any.getJackJson(): String = jackJson

fun <T> T?.ifNull(default: T): T = this ?: default

/** [block] of this number, or "" when it is 0. */
fun Long.nonZeroStr(block: (Long) -> String): String = if (this != 0L) block(this) else ""

fun getColorIdSpan(colorRes: Int): android.text.style.ForegroundColorSpan = colorRes.colorIdSpan

fun inflate(resId: Int, parent: android.view.ViewGroup, attachToRoot: Boolean = false): android.view.View = resId.inflate(parent, attachToRoot)

fun getColorValueSpan(color: Int): android.text.style.ForegroundColorSpan = color.colorValueSpan

fun getIfNullValue(value: Number?): String = value.getIfNullValue()

fun registerLifecycle(eventBus: org.greenrobot.eventbus.EventBus, subscriber: Any, lifecycle: androidx.lifecycle.Lifecycle) =
    eventBus.registerLifecycle(subscriber, lifecycle)

/** sp to px. */
val Int.sp: Int
    get() = toFloat().sp

fun glideLoadOss(imageView: android.widget.ImageView?, url: String?, sizeDp: Int = 0) = imageView?.glideLoadOss(url, sizeDp)
