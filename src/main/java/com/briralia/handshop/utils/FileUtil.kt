package com.briralia.handshop.utils

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

object FileUtil {
    private val client by lazy { OkHttpClient() }

    /** Body of a GET of [url]; throws IOException when the request fails. */
    @JvmStatic
    fun downloadFile(url: String): ByteArray {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
            return response.body()?.bytes() ?: ByteArray(0)
        }
    }

    /** Deletes a file or folder tree, ignoring failures. */
    @JvmStatic
    fun deleteFileSafely(file: File?): Boolean = runCatching { file?.deleteRecursively() ?: false }.getOrDefault(false)
}
