package com.briralia.handshop.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object WaterUtil {

    /** The centred square of the bitmap scaled to size x size. */
    @JvmStatic
    fun centerSquareScaleBitmap(bitmap: Bitmap, size: Int): Bitmap {
        val side = minOf(bitmap.width, bitmap.height)
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        return Bitmap.createScaledBitmap(square, size, size, true)
    }

    @JvmStatic
    fun getBitmap(bytes: ByteArray): Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    @JvmStatic
    fun getDiskBitmap(path: String?): Bitmap? = path?.let { BitmapFactory.decodeFile(it) }

    /** Writes the bitmap as PNG to the file at [path]. */
    @JvmStatic
    fun saveImgToDisk(bitmap: Bitmap?, path: String) {
        bitmap ?: return
        ImageUtil.saveImgToDisk(bitmap, ImageUtil.fileOS(path))
    }
}
