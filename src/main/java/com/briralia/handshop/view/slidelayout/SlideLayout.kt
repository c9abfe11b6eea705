/*
 * A swipe row built from at least two children. The last child slides between translationX 0 and
 * -menuWidth to reveal the first child. Touches are intercepted once the finger has moved more
 * than 16 px horizontally. Moves then drag the content, clamped to that range, and release snaps
 * it fully open or closed around the halfway point.
 */
package com.briralia.handshop.view.slidelayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A row whose last child (content, drawn on top) slides left to uncover the first child (menu,
 * aligned to the end).
 */
class SlideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var enable = true
    private var downX = 0f
    private var dragging = false
    private var downTranslation = 0f

    fun setEnable(enable: Boolean) {
        this.enable = enable
        if (!enable) close()
    }

    private val content: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val menuWidth: Int get() = if (childCount > 1) getChildAt(0).width else 0

    fun close() {
        content?.translationX = 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enable || content == null) return false
        when (ev.actionMasked) {
            // Stores the start x and the current offset, so a drag from an open row continues from
            // where the row already is.
            MotionEvent.ACTION_DOWN -> { downX = ev.x; downTranslation = content?.translationX ?: 0f; dragging = false }
            // Only horizontal distance is checked, in raw pixels. Once it passes 16, the parent is
            // told not to take the gesture.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > 16) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val content = content ?: return super.onTouchEvent(event)
        if (!enable) return super.onTouchEvent(event)
        when (event.actionMasked) {
            // Example: menu 300, start offset 0, down at x 400 and moved to x 250 give 0+250-400 =
            // -150, which is inside [-300, 0].
            MotionEvent.ACTION_MOVE -> content.translationX = (downTranslation + event.x - downX).coerceIn(-menuWidth.toFloat(), 0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                content.translationX = if (content.translationX < -menuWidth / 2f) -menuWidth.toFloat() else 0f
        }
        return true
    }
}
