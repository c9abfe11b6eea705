/*
 * Reports a file type either by reading the first 12 bytes of a file and matching them against
 * known signatures, or from the extension after the last dot in a name. getFileTypeByPath prefers
 * the header of an existing file and falls back to the extension, and isImage checks that result
 * against the image list.
 */
package com.briralia.handshop.utils

import java.io.File
import java.io.FileInputStream

/** File type from a name's extension or from a file's leading bytes. */
object FileHeaderParser {
    @JvmField
    val VIDEO_TYPES = arrayOf("mp4", "mov", "3gp", "avi", "mkv", "flv", "wmv", "m4v", "ts", "webm")

    @JvmField
    val DOC_TYPES = arrayOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "zip", "rar", "apk")

    private val IMAGE_TYPES = arrayOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")

    /** Lower-case extension of [fileName] ("" when it has none). */
    @JvmStatic
    fun getFileTypeByFileName(fileName: String?): String {
        // Query text and folders are cut away first: "a/b.JPG?x=1" becomes "b.JPG", giving "jpg";
        // a trailing dot gives "".
        val name = fileName?.substringBefore('?')?.substringAfterLast('/') ?: return ""
        val dot = name.lastIndexOf('.')
        return if (dot < 0 || dot == name.length - 1) "" else name.substring(dot + 1).lowercase()
    }

    @JvmStatic
    fun getFileTypeByPath(path: String?): String =
        path?.let { File(it) }?.takeIf { it.isFile }?.let { getFileTypeByFile(it) }?.takeIf { it.isNotEmpty() }
            ?: getFileTypeByFileName(path)

    @JvmStatic
    fun isImage(path: String?): Boolean = getFileTypeByPath(path) in IMAGE_TYPES

    /** Type read from the file header ("" when unknown). */
    @JvmStatic
    fun getFileTypeByFile(file: File?): String {
        if (file == null || !file.isFile) return ""
        val b = ByteArray(12)
        val n = try { FileInputStream(file).use { it.read(b) } } catch (e: Exception) { -1 }
        // Fewer than four bytes read, or a read error, means unknown.
        if (n < 4) return ""
        fun at(i: Int, vararg v: Int) = v.withIndex().all { (k, x) -> (b[i + k].toInt() and 0xff) == x }
        return when {
            at(0, 0xFF, 0xD8, 0xFF) -> "jpg"
            at(0, 0x89, 0x50, 0x4E, 0x47) -> "png"
            at(0, 0x47, 0x49, 0x46, 0x38) -> "gif"
            // Signatures at offset 8 need all 12 bytes, since shorter reads leave zeros there.
            n >= 12 && at(0, 0x52, 0x49, 0x46, 0x46) && at(8, 0x57, 0x45, 0x42, 0x50) -> "webp"
            n >= 12 && at(0, 0x52, 0x49, 0x46, 0x46) && at(8, 0x41, 0x56, 0x49, 0x20) -> "avi"
            at(0, 0x42, 0x4D) -> "bmp"
            // The brand at offset 8 picks the variant; any other brand counts as mp4.
            n >= 12 && at(4, 0x66, 0x74, 0x79, 0x70) ->
                if (at(8, 0x71, 0x74)) "mov" else if (at(8, 0x33, 0x67, 0x70)) "3gp" else if (at(8, 0x68, 0x65, 0x69, 0x63)) "heic" else "mp4"
            at(0, 0x25, 0x50, 0x44, 0x46) -> "pdf"
            else -> ""
        }
    }
}
