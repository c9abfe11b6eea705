/*
 * Extension helpers on String that parse numbers, colours and JSON, shorten text for display, and
 * turn paths into files or URIs. Most of the parse helpers catch the failure and return a default
 * supplied by the caller instead of throwing. The JSON helpers pass the text to JacksonUtil and
 * cast the result unchecked to the requested type. Display shortening either builds a span through
 * TextSpanHelper or appends a fixed three-dot suffix.
 */
package com.briralia.handshop.ext

import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Constants
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.MApplication
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.MediaScanner
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.judge
import java.io.File

/**
 * 直接字符串转Int可能为null对象
 */
fun String.toIntNull(defValue: Int? = null): Int? {
    // Non-numeric, blank or out-of-Int-range input falls back to defValue rather than throwing,
    // e.g. "2147483648" gives defValue.
    return try {
        toInt()
    } catch (e: NumberFormatException) {
        defValue
    }
}

fun String?.toIntDefValue(defValue: Int = 0): Int {
    // Null and unparsable strings both give defValue.
    return this?.toIntNull() ?: defValue
}

/**
 * 直接字符串转Long可能为null对象
 */
fun String.toLongNull(defValue: Long? = null): Long? {
    // Falls back the same way as toIntNull, so "12a" or a value beyond Long range gives defValue.
    return try {
        java.lang.Long.parseLong(this)
    } catch (e: NumberFormatException) {
        defValue
    }
}

fun String.toLong(defValue: Long = 0): Long {
    // A failed parse maps to defValue, so "x".toLong() gives 0.
    return this.toLongNull() ?: defValue
}

/**
 * 元转换成分
 */
val String.y2f: String get() = StringUtil.changeY2F(this)

fun String?.substring(maxLength: Int = 0, append: String = ""): CharSequence {
    return when {
        null == this -> ""
        // Cuts only when maxLength is positive and shorter than the string. For example, "abcdef"
        // with 3 and "..." gives "abc...", while the default 0 or any length of 6 or more returns
        // the string unchanged.
        maxLength in 1..(this.length - 1) -> {
            TextSpanHelper.newInstance()
                .append(this.subSequence(0, maxLength))
                .append(append).build()
        }
        else -> this
    }
}

/**
 * The default argument needs the current top activity to be a FragmentActivity, or the cast
 * throws.
 */
fun String.fileUri(
    activity: FragmentActivity = MApplication.getInstance().topAct as FragmentActivity
): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(activity, Constants.FILEPROVIDER, File(this))
    } else {
        Uri.fromFile(File(this))
    }
}

/**
 * 将文字截成指定长度
 */
fun String.maxLength(maxLength: Int): String {
    // The result can exceed maxLength by the three-dot suffix: "abcdef".maxLength(4) is "abcd...".
    return if (this.length > maxLength)
        subSequence(0, maxLength).toString() + "..." else this
}

/**
 * 将一个Json字符串转换为对象实体
 */
inline fun <reified T> String.parseObject(): T? {
    return JacksonUtil.readValue(this, T::class.java)
}

/**
 * 将相对路径转File对象
 */
val String.toFile: File
    get() = File(this)

/**
 * 将一个字符串转换为一个span
 */
fun String.span(textSizeSp: Float, textColor: Int) =
    TextSpanHelper.createSpanText(this, textSizeSp, textColor)

/**
 * 获取路径的后缀
 */
val String.suffix: String get() = MediaScanner.pathSuffix(this)



fun List<String>.join(separator: String) = StringUtil.join(this.toTypedArray(), separator)

/**
 * 去掉指定字符串，并转换成集合
 */
fun String?.spiltBySeparator(separator: String): MutableList<String>? {
    // Null and "" give null rather than an empty list. Otherwise Kotlin's split keeps empty
    // pieces, so "a,,b" split on "," gives [a, , b].
    if (isNullOrEmpty())
        return null
    return this!!.split(separator) as? MutableList<String>
}

/**
 * 为空时返回指定的默认值
 */
fun String?.getValue(defValue: String) = judge(isNullOrEmpty(), defValue, this)

/**
 * 将指定json串转换成Hash map对象
 */
@Suppress("UNCHECKED_CAST")
fun String?.jsonStringToMap(): Map<String, Any> {
    return JacksonUtil.readCollectionValue(this, HashMap::class.java, String::class.java, Any::class.java) as Map<String, Any>
}

/**
 * 从json串中获取指定元素
 */
fun <T> String?.getElement(name: String): T {
    // Parses the whole string again on every call. The cast to T is unchecked, so a wrong T
    // surfaces as a ClassCastException only where the caller uses the value.
    return jsonStringToMap()[name] as T
}

fun <T> Map<String, Any>.getElement(name: String): T {
    return this[name] as T
}

/**
 * 从json字符串中转换一个指定泛型的列表对象
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> JsonNode.getList(name: String): List<T> {
    // Turns the named child node back into text and parses it again as an ArrayList, with reified
    // T supplying the element class.
    return JacksonUtil.readCollectionValue(get(name).toString(), ArrayList::class.java, T::class.java) as List<T>
}

/**
 * 将一个json字符串转换成一个列表
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> String.toList(): List<T> {
    return JacksonUtil.readCollectionValue(this, ArrayList::class.java, T::class.java) as List<T>
}

/**
 * 将颜色字符串转换
 */
@JvmOverloads
fun String.toIntColor(defColor: Int = 0): Int {
    // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB". Any failure is printed and
    // defColor is returned.
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        e.printStackTrace()
        defColor
    }
}

val String.makeHttp: String get() = ImageProxy.makeHttpUrl(this)

/**
 * A null message becomes an empty one.
 */
fun String?.toException() = AppException(this ?: "")

/**
 * On the JVM, List.join compiles to the same static signature, so JvmName is needed to tell the
 * two apart. A null list gives null.
 */
@JvmName("joinOf")
fun join(list: List<String>?, separator: String): String? = list?.join(separator)
