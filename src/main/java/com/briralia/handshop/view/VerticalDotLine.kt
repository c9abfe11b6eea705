/*
 * Draws a dashed vertical line down the middle of the view, inside the top and bottom padding.
 * Colour, stroke width, dash length and gap are read once from styled attributes at construction,
 * with defaults used when they are missing.
 */
package com.briralia.handshop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.briralia.handshop.R
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.dp

class VerticalDotLine(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    var lineWidth: Float = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalDotLine)
        // Attributes are read by position in the styleable: 2 is colour, 3 is stroke width, 1 is
        // dash length and 0 is gap.
        paint.color = typedArray.getColor(2, ColorUtil.getColor(R.color.line_color_eeeeee))
        lineWidth = typedArray.getDimension(3, 1.dp.toFloat())
        paint.strokeWidth = lineWidth

        val dimension = typedArray.getDimension(1, 4.dp.toFloat())
        val gap = typedArray.getDimension(0, 1.dp.toFloat())
        // With the defaults the pattern is 4dp drawn, then 1dp skipped, starting at the top with
        // no phase offset.
        paint.pathEffect = DashPathEffect(floatArrayOf(dimension, gap), 0f)
        typedArray.recycle()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centres the line horizontally, e.g. width 10 gives startX 5.
        val startX = measuredWidth / 2f
        // The stroke runs from paddingTop down to measuredHeight minus paddingBottom, so padding
        // shortens the line.
        canvas.drawLine(startX, 0f + paddingTop, startX, measuredHeight.toFloat() - paddingBottom, paint)
    }

}
