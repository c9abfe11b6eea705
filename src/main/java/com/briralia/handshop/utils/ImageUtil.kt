package com.briralia.handshop.utils

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

object ImageUtil {
    /** Output stream to the file at [path], creating its folders. */
    @JvmStatic
    fun fileOS(path: String): OutputStream {
        val file = File(path)
        file.parentFile?.mkdirs()
        return FileOutputStream(file)
    }
}
