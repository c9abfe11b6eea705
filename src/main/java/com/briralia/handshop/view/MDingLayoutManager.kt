package com.briralia.handshop.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import com.othershe.combinebitmap.layout.ILayoutManager
import kotlin.math.min

/**
 * Tiles up to four images into one square: one fills it, two sit side by side, three are a left
 * half and two right quarters, four form a 2 x 2 grid; [gap] px of [gapColor] between them.
 */
class MDingLayoutManager : ILayoutManager {
    override fun combineBitmap(size: Int, subSize: Int, gap: Int, gapColor: Int, bitmaps: Array<Bitmap?>): Bitmap {
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(gapColor)
        val half = (size - gap) / 2
        val far = half + gap
        val rects = when (bitmaps.size) {
            0 -> emptyList()
            1 -> listOf(Rect(0, 0, size, size))
            2 -> listOf(Rect(0, 0, half, size), Rect(far, 0, size, size))
            3 -> listOf(Rect(0, 0, half, size), Rect(far, 0, size, half), Rect(far, far, size, size))
            else -> listOf(Rect(0, 0, half, half), Rect(far, 0, size, half), Rect(0, far, half, size), Rect(far, far, size, size))
        }
        rects.forEachIndexed { i, dst -> bitmaps[i]?.let { canvas.drawBitmap(it, centerCrop(it, dst), dst, null) } }
        return result
    }

    /** Part of [bitmap] with the aspect ratio of [dst], centred. */
    private fun centerCrop(bitmap: Bitmap, dst: Rect): Rect {
        val scale = min(bitmap.width.toFloat() / dst.width(), bitmap.height.toFloat() / dst.height())
        val w = (dst.width() * scale).toInt()
        val h = (dst.height() * scale).toInt()
        val left = (bitmap.width - w) / 2
        val top = (bitmap.height - h) / 2
        return Rect(left, top, left + w, top + h)
    }
}
