package com.briralia.handshop.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The value (a JSONObject, JsonNode, JSON text ...) as a JSONObject; empty when it is not one. */
fun Any?.getJsonObject(): JSONObject = when (this) {
    is JSONObject -> this
    null -> JSONObject()
    else -> try {
        JSONObject(toString())
    } catch (e: Exception) {
        JSONObject()
    }
}

/** The value (a JSONArray, JsonNode, JSON text ...) as a JSONArray; null when it is not one. */
fun Any?.getJsonArray(): JSONArray? = when (this) {
    is JSONArray -> this
    null -> null
    else -> try {
        JSONArray(toString())
    } catch (e: Exception) {
        null
    }
}

/** Milliseconds formatted with the pattern; empty for null. */
fun Number?.timeFormat(pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
    this?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(it.toLong())) } ?: ""

@JvmOverloads
fun startWithSampleAct(
    fragmentClass: Class<out Fragment>, activity: FragmentActivity, title: String? = null, bundle: Bundle? = null
) = fragmentClass.startWithSampleAct(activity, title, bundle)

/** dp to px. */
fun getDp(dp: Number): Float = dp.getDp()

fun startCommonResult(fragmentClass: Class<out Fragment>, context: FragmentActivity, bundle: Bundle = Bundle(), title: String = "") =
    fragmentClass.startCommonResult(context, bundle, title)
