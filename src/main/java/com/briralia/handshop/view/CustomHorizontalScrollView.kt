/*
 * Horizontal scroll view that passes each scroll position change to one optional listener,
 * together with the view itself, so another view can follow the scroll.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/** HorizontalScrollView that reports every scroll change to its listener. */
class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    interface OnCustomScrollChangeListener {
        fun onCustomScrollChange(
            listener: CustomHorizontalScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
        )
    }

    private var onCustomScrollChangeListener: OnCustomScrollChangeListener? = null

    fun setOnCustomScrollChangeListener(listener: OnCustomScrollChangeListener?) {
        onCustomScrollChangeListener = listener
    }

    /**
     * The framework calls this after every scroll change; the new and old offsets are forwarded
     * unchanged, and nothing is sent when no listener is set.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onCustomScrollChangeListener?.onCustomScrollChange(this, l, t, oldl, oldt)
    }
}
