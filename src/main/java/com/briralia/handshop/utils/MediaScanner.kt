/*
 * Registers saved files with the system media library and passes path checks on to
 * FileHeaderParser.
 */
package com.briralia.handshop.utils

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

/** Adds saved files to the system media library. */
class MediaScanner(private val context: Context) {

    fun scanFile(file: File) {
        // Null MIME types and a null callback mean the scan runs unobserved, with no completion
        // signal.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
    }

    companion object {
        @JvmStatic
        fun pathSuffix(path: String?): String = FileHeaderParser.getFileTypeByFileName(path)

        @JvmStatic
        fun isImage(path: String?): Boolean = FileHeaderParser.isImage(path)
    }
}
