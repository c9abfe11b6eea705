package com.briralia.handshop.utils

import java.net.URLDecoder

object UrlParse {
    /** Value of parameter [name] anywhere in [url] (query or hash part), or null. */
    @JvmStatic
    fun getUrlParam(url: String?, name: String): String? {
        if (url.isNullOrEmpty()) return null
        val m = Regex("[?&]" + Regex.escape(name) + "=([^&#]*)").find(url) ?: return null
        return try {
            URLDecoder.decode(m.groupValues[1], "UTF-8")
        } catch (e: Exception) {
            m.groupValues[1]
        }
    }
}
