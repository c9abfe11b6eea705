package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A LinearLayout whose width is capped at [maxWidth] px (0: no cap). */
class MaxWidthLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var maxWidth: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wsize = MeasureSpec.getSize(widthMeasureSpec)
        if (maxWidth in 1 until wsize) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
