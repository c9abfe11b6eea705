package com.briralia.handshop.utils

object VideoUtil {
    /** Whether [path] names a video file (by its extension). */
    @JvmStatic
    fun isVideoFile(path: String?): Boolean = FileHeaderParser.getFileTypeByFileName(path) in FileHeaderParser.VIDEO_TYPES
}
