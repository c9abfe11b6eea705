package com.briralia.handshop.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

class AutoZoomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // setTextSize triggers another layout and draw, so shrinking repeats until each text line fits on one line.
        // The size never grows back.
        if (lineCount > text.count { it == '\n' } + 1) {
            // shrink by one pixel per draw until each line of the text fits on a single line
            val textSize = textSize + -1f
            // The textSize getter is in pixels, so the unit must be PX.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }
}
