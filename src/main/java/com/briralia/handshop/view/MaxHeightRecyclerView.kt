/*
 * Caps a RecyclerView's measured height by shrinking the height spec passed to the base class,
 * using a pixel size read from a layout attribute.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R

class MaxHeightRecyclerView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet) {

    var maxHeight = 0

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightRecyclerView)
        // Index 0 of the styleable; if the attribute is absent this stays 0, which turns the cap
        // off.
        maxHeight = array.getDimensionPixelSize(0, 0)
        array.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The mode is kept and only the size shrinks: AT_MOST 800 with maxHeight 500 becomes
        // AT_MOST 500, while a spec already at or under the cap passes through unchanged.
        if (maxHeight > 0 && View.MeasureSpec.getSize(heightSpec) > maxHeight) {
            val newHeightSpec =
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightSpec))
            super.onMeasure(widthSpec, newHeightSpec)
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }
}
