package com.briralia.handshop.utils

import java.security.MessageDigest

object MD5Util {
    /** Lower-case hex MD5 of [text]. */
    @JvmStatic
    fun GetMD5Code(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray()).joinToString("") { "%02x".format(it) }

    /** Password hash sent to the server. */
    @JvmStatic
    fun getPwdMD5Code(pwd: String?): String = GetMD5Code(pwd)
}
