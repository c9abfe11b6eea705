package com.briralia.handshop.helper

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Value stored under [key]; null when absent. */
@Suppress("DEPRECATION")
fun Bundle.getValue(key: String): Any? = get(key)

/** Stores [value] under [key] with the put method of its type. */
operator fun <T> Bundle.set(key: String, value: T?) {
    when (value) {
        null -> remove(key)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is String -> putString(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        else -> throw IllegalArgumentException("Unsupported bundle value for $key: ${value!!::class.java}")
    }
}
