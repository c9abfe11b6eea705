/*
 * Replacement span drawing its text inside a fixed-size tag. getSize reserves the tag width plus a
 * right margin, and draw centres the tag vertically in the line, paints the background drawable,
 * then draws the trimmed text in its own colour and size, centred in the tag. The setters return
 * the span so they can be chained before it is attached.
 */
package com.briralia.handshop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.briralia.handshop.utils.DesityUtil

/** Draws its text as a tag of [width] x [height] px on a background drawable, centred on the line. */
class TagTextSpan(private val context: Context, private val width: Int, private val height: Int) : ReplacementSpan() {
    private var rightMargin = 0
    private var textColor = Color.WHITE
    private var textSizePx = DesityUtil.sp2px(10f).toFloat()
    private var background: Drawable? = null

    fun setRightMargin(margin: Int) = apply { rightMargin = margin }

    fun setTextColor(color: Int) = apply { textColor = color }

    /** Background drawable resource. */
    fun setBackground(drawableRes: Int) = apply { background = ContextCompat.getDrawable(context, drawableRes) }

    /** Text size in sp. */
    fun setTextSize(sizeSp: Float) = apply { textSizePx = DesityUtil.sp2px(sizeSp).toFloat() }

    /**
     * The text's own length does not matter; only the fixed width plus margin is reserved, and the
     * margin stays empty at the right.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        width + rightMargin

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Line top 0, bottom 60 and tag height 40 give tagTop 10, leaving 10 px above and below.
        val tagTop = top + (bottom - top - height) / 2
        background?.let {
            it.setBounds(x.toInt(), tagTop, x.toInt() + width, tagTop + height)
            it.draw(canvas)
        }
        // A copy, so the line's shared paint keeps its colour, size and alignment.
        val textPaint = Paint(paint).apply {
            color = textColor
            textSize = textSizePx
            textAlign = Paint.Align.CENTER
        }
        val fm = textPaint.fontMetrics
        // ascent is negative and descent positive; with ascent -28 and descent 8 the baseline sits
        // 10 px below the tag's centre, centring the text box.
        val baseline = tagTop + height / 2f - (fm.ascent + fm.descent) / 2
        // With centre alignment x is the tag's midpoint; trimming keeps surrounding spaces from
        // shifting the text.
        canvas.drawText(text.toString().substring(start, end).trim(), x + width / 2f, baseline, textPaint)
    }
}
