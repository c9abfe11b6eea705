/*
 * Replacement span that reserves its text width plus one radius of padding on each side, then
 * draws a rounded background over that width with the text inset by the radius.
 */
package com.briralia.handshop.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/** Text drawn in [textColor] on a rounded background of [bgColor] with corners of [radius] px. */
class RadiusBgSpan(private val bgColor: Int, private val textColor: Int, private val radius: Int) : ReplacementSpan() {
    private var width = 0

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Stored for draw; text 40 px wide with radius 8 gives 40 + 16 = 56 px. draw uses whatever
        // width the last getSize call stored.
        width = (paint.measureText(text, start, end) + radius * 2).toInt()
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The paint is shared with the surrounding text, so its colour is restored afterwards.
        val color = paint.color
        paint.color = bgColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + radius, y.toFloat(), paint)
        paint.color = color
    }
}
