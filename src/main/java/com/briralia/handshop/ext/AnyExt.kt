/*
 * Extension and top-level helpers shared across the app: reflective copying between types, cloning
 * through a Parcel, LiveData-backed delegates, thread hopping with RxJava, null-returning readers
 * for JSONObject and Bundle, and user-facing error messages. doMain and doIO wrap a one-item
 * Observable from getOb with schedulers and optional lifecycle binding, and the three doMain and
 * three doIO overloads all forward to the one full-argument version. transform and
 * liveDataTransform differ only in their default injection.
 */
package com.briralia.handshop.ext

import android.content.Context
import android.net.ConnectivityManager
import android.net.ParseException
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.google.gson.JsonSyntaxException
import com.qmuiteam.qmui.util.QMUISpanHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ReflectionUtil
import com.briralia.handshop.utils.ReflectionUtil.Companion.setField
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.liveData.LiveDataProperty
import com.briralia.handshop.vm.liveData.TransLiveDataProperty
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Field
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.reflect.KProperty0
import kotlinx.coroutines.TimeoutCancellationException
import org.json.JSONObject

/**
 * 将不同类型对象转换，带自定义注入
 * */
inline fun <reified F, reified T> F.transform(
    noinline injection: ((Any, Field) -> Unit)? = null
): T {
    // Class.constructors lists only public constructors, so to stays null when T has none without
    // parameters; setField is then skipped and the null is returned.
    val to = T::class.java.constructors
        .firstOrNull {
            it.parameterTypes.isEmpty()
        }?.apply {
            println("to.class = [$this]")
            println("to.class = [${T::class.java}]")
        }?.newInstance() as T
    if (to != null) {
        // F::class.java, the source, the new target and the injection go to setField, so the copy
        // follows the static type F rather than the runtime class of this.
        setField(F::class.java, this, to, injection)
    }
    println("to.class = [${(to as Any?)?.javaClass ?: to}]")
    return to
}

/**
 * 将不同类型对象转换，liveData映射
 * */
inline fun <reified F, reified T> F.liveDataTransform(
    noinline injection: ((Any, Field) -> Unit)? = ReflectionUtil.INJECTION_LIVE_DATA
): T {
    val to = T::class.java.constructors
        .firstOrNull {
            it.parameterTypes.isEmpty()
        }?.apply {
            println("to.class = [$this]")
            println("to.class = [${T::class.java}]")
        }?.newInstance() as T
    if (to != null) {
        // The default injection ReflectionUtil.INJECTION_LIVE_DATA is the only difference from
        // transform.
        setField(F::class.java, this, to, injection)
    }
    println("to.class = [${(to as Any?)?.javaClass ?: to}]")
    return to
}

/**
 * Emits this value once and then completes; doMain and doIO use it as a trigger for scheduling.
 */
fun <T> T.getOb(): Observable<T> = Observable.just(this)

/**
 * liveData委托
 * */
fun <T> T.getLiveDataDelegate() = object : LiveDataProperty<T>(this) {}

/**
 * liveData1委托->映射到liveData2
 * */
fun <T, R> T.liveDataDelegateLinkEach(
    toLiveData: BaseLiveData<R>,
    t2R: ((T) -> R)? = null,
    r2T: ((R) -> T)? = null
) = getLiveDataDelegate().apply {
    // Builds a plain delegate from this initial value, then links it to toLiveData with optional
    // converters in both directions.
    linkEach(toLiveData = toLiveData, t2R = t2R, r2T = r2T)
}

/**
 * liveData委托 Int对应Boolean映射
 * */
fun Int.getIbLiveDataDelegate() = object : TransLiveDataProperty<Int, Boolean>(
    this,
    { i2B: Int? ->
        i2B.isTrue
    },
    { b2I: Boolean? ->
        b2I?.intValue
    }) {}

/**
 * Unlike getIbLiveDataDelegate, both mappings can be replaced; a null value skips the mapping
 * through ?.let and stays null.
 */
fun Int.ibLiveDataDelegate(
    i2B: (Int) -> Boolean = { it.isTrue },
    b2I: (Boolean) -> Int = { it.intValue },
) = object : TransLiveDataProperty<Int, Boolean>(this, { it?.let(i2B) }, { it?.let(b2I) }) {}

inline fun <reified T : Parcelable> T.getClone(): T {
    // The parcel is rewound to 0 after writing so the copy reads from the first byte.
    val p = Parcel.obtain().apply {
        writeToParcel(this, 0)
        setDataPosition(0)
    }
    val clazz = javaClass
    // A public constructor taking a Parcel is tried first; if that throws, a nested class named
    // Creator is created and its createFromParcel is called through reflection.
    val copy = runCatching { clazz.getConstructor(Parcel::class.java).newInstance(p) }
        .getOrNull() ?: Class.forName("${javaClass.name}\$Creator")
        .newInstance()
        .run {
            javaClass.getMethod("createFromParcel", Parcel::class.java)
                .invoke(this@run, p) as T
        }
    // The parcel is recycled only after the copy has been read from it.
    p.recycle()
    return copy
}

fun <K, V> HashMap<K, V>.putOrNull(key: K?, value: V?) {
    // Nothing is stored when the key or the value is null, so existing entries are left unchanged.
    if (key != null && value != null) {
        this[key] = value
    }
}

/**
 * 回调到主线程
 * */
fun doMain(lifecycle: Lifecycle? = null, delayTimeMillions: Long = 0, doFun: () -> Unit) {
    // The task runs at once only with no lifecycle, a zero or negative delay, and a caller on the
    // main looper; every other case goes through the Observable.
    if (lifecycle == null && Looper.myLooper() == Looper.getMainLooper() && delayTimeMillions <= 0) {
        doFun()
    } else {
        // Without a scheduler argument, RxJava's delay emits on the computation scheduler, so
        // observeOn moves the call back to the main thread.
        true.getOb()
            .delay(delayTimeMillions, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).let { ob ->
                (lifecycle?.run {
                    // The lifecycleNor binding and the subscribe call are themselves done on the
                    // main thread: this inner doMain runs them at once if already there, otherwise
                    // it posts them.
                    doMain {
                        Log.i("doMain", "lifecycleNor:${lifecycle.currentState}")
                        ob.lifecycleNor(lifecycle).subscribe {
                            Log.i("doMain", "doFun:${lifecycle.currentState}")
                            doFun()
                        }
                    }
                } ?: ob.subscribe {
                    doFun()
                })
            }

    }
}

fun doMain(lifecycle: Lifecycle?, doFun: () -> Unit) {
    doMain(lifecycle, 0L, doFun)
}

fun doMain(doFun: () -> Unit) {
    doMain(null, 0L, doFun)
}

fun doIO(lifecycle: Lifecycle? = null, ioScheduler: Scheduler = Schedulers.io(), doFun: () -> Unit) {
    // The lifecycle is used only when the caller is on the main looper; from any other thread it
    // is ignored and the subscription is not bound.
    if (lifecycle != null && Looper.myLooper() == Looper.getMainLooper()) {
        true.getOb().observeOn(ioScheduler)
            .lifecycleNor(lifecycle)
            .subscribe {
                doFun()
            }
    } else {
        true.getOb().observeOn(ioScheduler)
            .subscribe {
                doFun()
            }
    }
}

fun doIO(lifecycle: Lifecycle?, doFun: () -> Unit) {
    doIO(lifecycle, Schedulers.io(), doFun)
}

fun doIO(doFun: () -> Unit) {
    doIO(null, Schedulers.io(), doFun)
}

/**
 * 是否是主looper
 * */
fun Looper?.isMain() = Looper.getMainLooper() == this

/**
 * 获取可空的JSONObject属性
 * */
fun JSONObject.optIntOrNull(name: String): Int? {
    // Uses -999 as the fallback, so a missing key returns null, and so does a stored value of
    // exactly -999.
    return optInt(name, -999).run {
        if (this == -999) {
            null
        } else {
            this
        }
    }
}

/**
 * 获取可空的JSONObject属性
 * */
fun JSONObject.optLongOrNull(name: String): Long? {
    // Uses -1 as the fallback, so a stored -1 also comes back as null.
    return optLong(name, -1L).run {
        if (this == -1L) {
            null
        } else {
            this
        }
    }
}

/**
 * 获取可空的JSONObject属性
 * */
fun JSONObject.optStringOrNull(name: String): String? {
    // A missing key returns null, and so does a stored string that reads "null".
    return this.optString(name, "null").run {
        if (this == "null") {
            null
        } else {
            this
        }
    }
}

fun Bundle.getLongOrNull(key: String): Long? {
    // Same approach as the JSON readers: a stored -999 cannot be told apart from a missing key.
    return getLong(key, -999L).run {
        if (this == -999L) {
            null
        } else {
            this
        }
    }
}

fun Bundle.getIntOrNull(key: String): Int? {
    return getInt(key, -999).run {
        if (this == -999) {
            null
        } else {
            this
        }
    }
}

fun String.spanneableStyleSpan(style: Int): CharSequence {
    val sp = SpannableString(this)
    // The style span covers the whole string, from 0 to its length.
    sp.setSpan(StyleSpan(style), 0, sp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return sp
}

fun Throwable.getErrorMsg() = when (this) {
    is UnknownHostException -> {
        // For an unknown host, the message depends on whether any active network is reported as
        // available.
        val isNetWorkConnect = MApplication.getInstance().isNetworkConnected()
        if (!isNetWorkConnect) {
            "当前无网络，请检查你的网络设置"
        } else {
            "网络连接不可用，请稍后重试！"
        }
    }
    is SocketTimeoutException, is TimeoutException, is TimeoutCancellationException -> {
        "连接超时,请稍后再试"
    }
    is ConnectException -> {
        "网络不给力，请稍候重试！"
    }
    is JsonSyntaxException -> {
        "数据解析失败,请检查数据是否正确"
    }
    is ParseException -> {
        message ?: ""
    }
    else -> {
        // Types not listed above fall back to the message, or to toString when the message is
        // null.
        message ?: "$this"
    }
}

private fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, activeNetworkInfo is null and the result is false.
    val networkInfo = cm.activeNetworkInfo
    networkInfo?.let {
        return it.isAvailable
    }
    return false
}

inline fun <D : Any, reified T> D.setVal(filedProperty: KProperty0<T>, filedValue: T) {
    // 找到类型与名称都匹配的成员变量并赋值
    this.javaClass.declaredFields.firstOrNull {
        // Only fields declared on the runtime class itself are searched, not inherited ones; both
        // the type and the name must match. If nothing matches, the call does nothing.
        it.type == T::class.java
                && it.name == filedProperty.name
    }?.run {
        isAccessible = true
        set(this@setVal, filedValue)
    }
}

/**
 * textView文本，支持左边图片
 * */
fun String.leftImgText(resId: Int, padding: Float = 2.5f): CharSequence {
    // The padding is given in dp and converted with DesityUtil.dip2px before it is passed on; the
    // drawable is looked up from resId by TextSpanHelper.
    return QMUISpanHelper.generateSideIconText(
        true,
        DesityUtil.dip2px(padding),
        this,
        TextSpanHelper.getDrawable(resId)
    )
}
