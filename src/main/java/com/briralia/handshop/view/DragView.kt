/*
 * Frame layout that the user moves by dragging, clamped to a bounding area and placed below a top
 * offset. onInterceptTouchEvent takes the gesture away from the child only once the finger has
 * moved beyond the touch slop. After that, onTouchEvent moves the view by raw-coordinate deltas.
 * The drag type limits movement to horizontal or adds an animated snap to a side edge on release.
 */
package com.briralia.handshop.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * A floating view the user can drag within [mMaxWidth] x [mMaxHeight] below the top margin.
 * Drag type 1: horizontally only, 2: anywhere and it snaps to the nearer side edge on release, otherwise anywhere.
 * A tap without dragging still clicks the child.
 */
class DragView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    @JvmField
    var mMaxWidth = 0

    @JvmField
    var mMaxHeight = 0

    private var dragType = 0
    private var marginTop = 0
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    /**
     * Smallest movement, in px, that counts as a drag rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setDragType(type: Int) {
        dragType = type
    }

    fun setMarginTop(top: Int) {
        marginTop = top
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            // The distance is measured from the down point, so moving past the slop on either axis
            // starts a drag.
            MotionEvent.ACTION_MOVE -> dragging = Math.abs(ev.rawX - downX) > touchSlop || Math.abs(ev.rawY - downY) > touchSlop
        }
        // Returning true steals the rest of the gesture from the child; a tap never gets this far,
        // so the child still gets its click.
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // The area is mMaxWidth when set, otherwise the parent's width; subtracting the
                // view's width gives the largest left position.
                val maxX = (if (mMaxWidth > 0) mMaxWidth else (parent as? android.view.View)?.width ?: width) - width
                val maxY = (if (mMaxHeight > 0) mMaxHeight else (parent as? android.view.View)?.height ?: height) - height
                // maxOf(0, …) keeps the range valid when the view is wider than the area, because
                // coerceIn throws when its minimum exceeds its maximum.
                x = (x + event.rawX - downX).coerceIn(0f, maxOf(0, maxX).toFloat())
                if (dragType != 1) y = (y + event.rawY - downY).coerceIn(marginTop.toFloat(), maxOf(marginTop, maxY).toFloat())
                // The stored point moves with each event, so the next move adds only the new
                // delta.
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragType == 2) {
                    val maxX = (if (mMaxWidth > 0) mMaxWidth else (parent as? android.view.View)?.width ?: width) - width
                    // Snaps to whichever side the view's centre is nearer. With an area 1080 px
                    // wide and a view 200 px wide, maxX is 880 and the midpoint is 540; at x = 300
                    // the centre is 400, so the view snaps to 0.
                    animate().x(if (x + width / 2 < (maxX + width) / 2) 0f else maxOf(0, maxX).toFloat()).setDuration(200).start()
                }
                dragging = false
            }
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true
    }
}
