/*
 * LinearLayout that caps its width by rewriting the width spec before normal measuring.
 */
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
        val wmode = MeasureSpec.getMode(widthMeasureSpec)
        // With maxWidth 300: EXACTLY 500 becomes EXACTLY 300, AT_MOST 500 becomes AT_MOST 300,
        // UNSPECIFIED becomes AT_MOST 300, and AT_MOST 200 passes through unchanged.
        if (maxWidth > 0 && (wmode == MeasureSpec.UNSPECIFIED || maxWidth < wsize)) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, if (wmode == MeasureSpec.UNSPECIFIED) MeasureSpec.AT_MOST else wmode), heightMeasureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
