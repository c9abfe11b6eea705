/*
 * A RoundLinearLayout whose measured height is capped at the maxHeight attribute. A value of 0
 * turns the cap off.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet

import com.briralia.handshop.R

class MaxHeightLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    RoundLinearLayout(context, attrs) {
    var maxHeight : Int = 0
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout)
        // Reads index 0 of the MaxHeightLinearLayout styleable, with 0 as the default.
        maxHeight = typedArray.getDimensionPixelSize(0, 0)
        typedArray.recycle()
    }
    /**
     * Keeps the mode and lowers only the size. With maxHeight 300px, an offer of EXACTLY 500
     * becomes EXACTLY 300, and an offer of 250 stays as it is.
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
