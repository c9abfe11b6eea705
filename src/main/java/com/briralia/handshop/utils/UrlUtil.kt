/*
 * Splits a URL at its first question mark into a base and an insertion-ordered map of decoded
 * query parameters. Null or empty input leaves both fields null. A URL without a query leaves
 * params null.
 */
package com.briralia.handshop.utils

import java.net.URLDecoder

object UrlUtil {
    /** A URL split into its base and query parameters. */
    class UrlEntity {
        @JvmField
        var baseUrl: String? = null

        @JvmField
        var params: MutableMap<String, String>? = null
    }

    @JvmStatic
    fun parse(url: String?): UrlEntity {
        val entity = UrlEntity()
        if (url.isNullOrEmpty()) return entity
        // The limit of 2 keeps any later question marks inside the query part.
        val parts = url.trim().split("?", limit = 2)
        entity.baseUrl = parts[0]
        if (parts.size > 1) {
            entity.params = linkedMapOf<String, String>().apply {
                // The fragment after # is dropped, and empty pieces such as those from && are
                // skipped.
                parts[1].substringBefore('#').split("&").filter { it.isNotEmpty() }.forEach {
                    val kv = it.split("=", limit = 2)
                    // A key without = maps to an empty string, and a repeated key keeps its last
                    // value. A value that fails to decode is stored as written.
                    put(kv[0], runCatching { URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8") }.getOrDefault(kv.getOrElse(1) { "" }))
                }
            }
        }
        return entity
    }
}
