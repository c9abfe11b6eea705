package com.briralia.handshop.helper

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object PhoneHelper {
    /** Stable device id (apps can no longer read the IMEI, so the Android id is used). */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getIMEI(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
