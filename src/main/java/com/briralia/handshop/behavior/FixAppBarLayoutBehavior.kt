/*
 * Adjusts the app bar behavior in two places. A finger going down stops the bar's own fling. A
 * nested fling from the scrolling content ends once the bar reaches a limit. Both nested hooks let
 * the base class move the bar first and then check the updated offset.
 */
package com.briralia.handshop.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * AppBarLayout behavior without the fling jitter: a touch stops a running fling of the bar, and a
 * fling of the scrolling child stops once the bar is fully expanded or collapsed.
 */
open class FixAppBarLayoutBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.Behavior(context, attrs) {

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) stopFling()
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View,
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type)
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View,
        dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        stopNestedScrollIfNeeded(dy, child, target, type)
    }

    private fun stopNestedScrollIfNeeded(dy: Int, child: AppBarLayout, target: View, type: Int) {
        // Only flings, which are non-touch scrolling, are stopped; a dragging finger is left
        // alone.
        if (type != ViewCompat.TYPE_NON_TOUCH) return
        val offset = topAndBottomOffset
        // Offset 0 means fully expanded and -totalScrollRange means fully collapsed. With a range
        // of 300, a fling with dy > 0 at offset -300, or with dy < 0 at offset 0, is stopped
        // instead of running on.
        if ((dy < 0 && offset == 0) || (dy > 0 && offset == -child.totalScrollRange)) {
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH)
        }
    }

    private fun stopFling() {
        // The fling scroller is a private field of HeaderBehavior, read by reflection; if the
        // field is missing or holds another type, nothing happens.
        runCatching {
            val field = Class.forName("com.google.android.material.appbar.HeaderBehavior").getDeclaredField("scroller").apply { isAccessible = true }
            (field.get(this) as? OverScroller)?.forceFinished(true)
        }
    }
}
