package com.briralia.handshop.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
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

    /** Writes the bitmap as PNG to the stream and closes it. */
    @JvmStatic
    fun saveImgToDisk(bitmap: Bitmap, os: OutputStream) {
        os.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The bitmap with round corners of a tenth of its shorter side. */
    @JvmStatic
    fun makeRoundCorner(bitmap: Bitmap): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        val radius = minOf(bitmap.width, bitmap.height) / 10f
        Canvas(out).drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, paint)
        return out
    }
}
