package com.briralia.handshop.zxing.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapUtil {

    /** The image file decoded at the largest power-of-two reduction that stays at least reqWidth x reqHeight; null if unreadable. */
    @JvmStatic
    fun decodeBitmapFromPath(path: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        path ?: return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
        return BitmapFactory.decodeFile(path, options)
    }
}
