/*
 * Paints a translucent dark bubble behind the text: a triangle arrowSize (6 dp) tall with its tip
 * on the top edge, above a rounded rectangle that fills the rest. The top padding grows by
 * arrowSize so the text starts below the triangle.
 */
package com.briralia.handshop.view.bubbleview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text in a bubble whose arrow points up from the given x position.
 */
class BubbleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val arrowSize = resources.displayMetrics.density * 6
    private var mArrowPosition = -1f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xCC000000.toInt() }
    private val path = Path()

    init {
        setPadding(paddingLeft, paddingTop + arrowSize.toInt(), paddingRight, paddingBottom)
    }

    fun setmArrowPosition(position: Float) {
        mArrowPosition = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A negative position, including the default -1, centres the tip; e.g. a width of 200 puts
        // the tip at x 100, with the triangle's base running from 100 − arrowSize to 100 +
        // arrowSize.
        val x = if (mArrowPosition < 0) width / 2f else mArrowPosition
        path.reset()
        path.moveTo(x - arrowSize, arrowSize)
        path.lineTo(x, 0f)
        path.lineTo(x + arrowSize, arrowSize)
        path.close()
        canvas.drawPath(path, paint)
        canvas.drawRoundRect(0f, arrowSize, width.toFloat(), height.toFloat(), arrowSize, arrowSize, paint)
        super.onDraw(canvas)
    }
}
