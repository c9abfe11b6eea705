/*
 * Replacement span whose width is exactly its text width; draw fills a rounded rectangle of that
 * width and the line's full height, then draws the text over it with no padding.
 */
package com.briralia.handshop.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text as a tag: [textColor] on a rounded background of [bgColor] with corner [radius] px.
 */
class RadiusLinearGradientBgSpan(private val bgColor: Int, private val textColor: Int, private val radius: Int) :
    ReplacementSpan() {

    /**
     * No room is reserved beyond the text itself, so the background ends where the text does.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The colour is restored at the end because the same paint draws the rest of the line.
        val color = paint.color
        // Measured again rather than stored, so draw does not depend on an earlier getSize call.
        val width = paint.measureText(text, start, end)
        paint.color = bgColor
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
        paint.color = color
    }
}
