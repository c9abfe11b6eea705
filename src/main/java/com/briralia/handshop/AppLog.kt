package com.briralia.handshop

import android.util.Log

/** Debug log, written only in debug builds. */
object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun e(msg: String) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (BuildConfig.DEBUG) Log.e(tag, msg)
    }
}
