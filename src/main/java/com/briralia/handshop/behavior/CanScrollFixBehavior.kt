/*
 * App bar behavior that installs a drag callback on the first touch it intercepts, so the
 * AppBarLayout can be dragged in every case, and then defers to the parent behavior.
 */
package com.briralia.handshop.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class CanScrollFixBehavior(context: Context?, attrs: AttributeSet?) :
    FixAppBarLayoutBehavior(context, attrs) {

    var isFirst = true

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        appBarLayout: AppBarLayout,
        ev: MotionEvent
    ): Boolean {
        if (isFirst) {
            (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior.let {
                (it as? AppBarLayout.Behavior)
            }?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = true
            })
            // This is cleared even when the layout params or the behavior are not of the expected
            // types, so the lookup runs only once per instance.
            isFirst = false
        }
        return super.onInterceptTouchEvent(parent, appBarLayout, ev)
    }
}
