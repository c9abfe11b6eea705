/*
 * A FrameLayout whose measured height is capped at the maxHeight attribute. A value of 0 means
 * there is no cap.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.briralia.handshop.R

class MaxHeightFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    var maxHeight : Int = 0
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout)
        // Reads index 0 of the MaxHeightFrameLayout styleable, with 0 as the default.
        maxHeight = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
    }
    /**
     * Keeps the incoming mode and lowers only the size. With maxHeight 300px, an offer of AT_MOST
     * 800 becomes AT_MOST 300, and an offer of 200 is passed on unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeight > 0) {
            val hsize = MeasureSpec.getSize(heightMeasureSpec)
            if (hsize > maxHeight) {
                val hMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                    MeasureSpec.getMode(heightMeasureSpec))
                super.onMeasure(widthMeasureSpec, hMeasureSpec)
                return
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
