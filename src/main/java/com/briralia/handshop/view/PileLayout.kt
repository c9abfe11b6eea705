/*
 * Lays out a row of round avatars of one fixed size, each shifted so it overlaps the previous one.
 * setNewData rebuilds the children from the URLs, onMeasure gives every child the icon size and
 * sizes the row, and onLayout places children at a fixed step.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy

/**
 * Row of round avatars, each overlapping the one before it.
 */
class PileLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    private val iconSize = DesityUtil.dip2px(22f)
    private val overlap = DesityUtil.dip2px(6f)

    fun setNewData(urls: List<String>?) {
        // Old avatars are dropped first; null or empty input leaves the row empty.
        removeAllViews()
        urls?.forEach { url ->
            val imageView = ImageView(context)
            addView(imageView, LayoutParams(iconSize, iconSize))
            ImageProxy.loadOssTumbnailAsCircleCrop(url, imageView, iconSize)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val spec = MeasureSpec.makeMeasureSpec(iconSize, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(spec, spec)
        // Each avatar after the first adds iconSize - overlap; with iconSize 66 px and overlap 18
        // px, three avatars need 66 + 2 * 48 = 162 px plus padding.
        val width = if (childCount == 0) 0 else iconSize + (childCount - 1) * (iconSize - overlap)
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(iconSize + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        for (i in 0 until childCount) {
            getChildAt(i).layout(left, paddingTop, left + iconSize, paddingTop + iconSize)
            // Later children draw after earlier ones, so each avatar covers the right edge of the
            // one before it.
            left += iconSize - overlap
        }
    }
}
