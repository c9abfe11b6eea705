/*
 * Draws its text at a fixed sp size, centred on the line's box rather than sitting on the
 * baseline.
 */
package com.briralia.handshop.span

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.util.TypedValue

/** Draws the spanned text at [fontSizeSp], centred vertically in the line. */
class CustomVerticalCenterSpan(private val fontSizeSp: Int) : ReplacementSpan() {

    private fun textPaint(paint: Paint) = TextPaint(paint).apply {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSizeSp.toFloat(), Resources.getSystem().displayMetrics)
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        textPaint(paint).measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val p = textPaint(paint)
        val fm = p.fontMetricsInt
        // Moves the baseline by the gap between the text centre and the line centre. With top 0,
        // bottom 40, y 30, ascent -20 and descent 5, the centres are 22 and 20, so the text is
        // drawn at 28.
        canvas.drawText(text, start, end, x, (y - ((y + fm.descent + y + fm.ascent) / 2 - (bottom + top) / 2)).toFloat(), p)
    }
}
