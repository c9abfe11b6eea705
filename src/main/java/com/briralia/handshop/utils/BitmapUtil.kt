package com.briralia.handshop.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream

object BitmapUtil {

    /** PNG bytes of the bitmap, recycling it afterwards when asked. */
    @JvmStatic
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }

    /** [width, height] of the image file without decoding its pixels; null when it is not a readable image. */
    @JvmStatic
    fun getBitmapSizes(path: String?): IntArray? {
        path ?: return null
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) intArrayOf(options.outWidth, options.outHeight) else null
    }
}
