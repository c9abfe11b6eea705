/*
 * ViewPager that passes page scroll and page selection events to one optional callback, through a
 * listener registered once at construction. Its touch handling catches the
 * IllegalArgumentException the base class can throw on some multi-touch sequences, so one bad
 * event does not crash the app.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** ViewPager that survives the multi-touch crash of the framework one and reports page events to a callback. */
class FixedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    interface ViewPagerCallback {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onPageSelected(position: Int)
    }

    private var callback: ViewPagerCallback? = null

    init {
        // The listener is added once and reads the callback field on each event, so changing or
        // clearing the callback later needs no new registration.
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                callback?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                callback?.onPageSelected(position)
            }
        })
    }

    fun setViewPagerCallback(callback: ViewPagerCallback?) {
        this.callback = callback
    }

    /**
     * When the base class throws, the event is not intercepted, and paging continues with the next
     * event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // Reporting the event as unhandled drops only this event.
            false
        }

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
}
