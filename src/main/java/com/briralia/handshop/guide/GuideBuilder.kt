/*
 * Builds a one-step guide overlay. The setters store settings on the builder. createGuide returns
 * an inner Guide that reads those settings only when show runs, so setters called afterwards still
 * count. show finds the target view and grows its window rectangle by the padding. It can draw a
 * white outline around the target, then measures each component and places it beside the rectangle
 * by anchor and fit position. It then adds a dim full-screen mask to the decor view and notifies
 * the listener. Tapping the mask calls dismiss.
 */
package com.briralia.handshop.guide

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Builds a one-step guide: a dim mask over the activity, the target view framed and components placed beside it. */
class GuideBuilder {
    private var targetViewId = 0
    /**
     * Mask opacity out of 255; the color is black.
     */
    private var alpha = 0x99
    private var corner = 0
    /**
     * Added on every side of the target's rectangle, in pixels.
     */
    private var padding = 0
    private var showShape = true
    private val components = mutableListOf<Component>()
    private var listener: OnVisibilityChangedListener? = null

    fun setTargetViewId(id: Int) = apply { targetViewId = id }
    fun setAlpha(alpha: Int) = apply { this.alpha = alpha }
    fun setHighTargetCorner(corner: Int) = apply { this.corner = corner }
    fun setHighTargetPadding(padding: Int) = apply { this.padding = padding }
    fun setShowShape(showShape: Boolean) = apply { this.showShape = showShape }
    fun addComponent(component: Component) = apply { components.add(component) }
    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener) = apply { this.listener = listener }
    /**
     * Each Guide shares this builder's state because it is an inner class.
     */
    fun createGuide() = Guide()

    interface OnVisibilityChangedListener {
        fun onShown()
        fun onDismiss()
    }

    inner class Guide {
        private var mask: FrameLayout? = null

        fun show(activity: Activity) {
            // A second show while the mask is up does nothing.
            if (mask != null) return
            // If the activity lacks the target id, nothing is shown and onShown is not called.
            val target = activity.findViewById<View>(targetViewId) ?: return
            val decor = activity.window.decorView as ViewGroup
            val mask = FrameLayout(activity).apply {
                setBackgroundColor(Color.argb(this@GuideBuilder.alpha, 0, 0, 0))
                setOnClickListener { dismiss() }
            }
            this.mask = mask
            // Window coordinates, which line up with the mask because it fills the decor view.
            val location = IntArray(2).also { target.getLocationInWindow(it) }
            // Example: target at (100,200), 50×40, padding 8 gives the rectangle 92,192 to
            // 158,248.
            val left = location[0] - padding
            val top = location[1] - padding
            val right = location[0] + target.width + padding
            val bottom = location[1] + target.height + padding
            if (showShape) {
                mask.addView(View(activity).apply {
                    background = GradientDrawable().apply {
                        cornerRadius = corner.toFloat()
                        setStroke(2, Color.WHITE)
                    }
                    x = left.toFloat()
                    y = top.toFloat()
                }, FrameLayout.LayoutParams(right - left, bottom - top))
            }
            val inflater = LayoutInflater.from(activity)
            components.forEach {
                val view = it.getView(inflater)
                // UNSPECIFIED lets the view report its natural size before it has a parent.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val w = view.measuredWidth
                val h = view.measuredHeight
                // Anchor 1 places it left of the rectangle, 2 right, 3 below, 4 above; any other
                // value fits it on both axes inside.
                val (x, y) = when (it.getAnchor()) {
                    // Example: w=60 with left=92 gives x=32, so the view's right edge touches the
                    // rectangle.
                    1 -> left - w to fit(it.getFitPosition(), top, bottom, h)
                    2 -> right to fit(it.getFitPosition(), top, bottom, h)
                    3 -> fit(it.getFitPosition(), left, right, w) to bottom
                    4 -> fit(it.getFitPosition(), left, right, w) to top - h
                    else -> fit(it.getFitPosition(), left, right, w) to fit(it.getFitPosition(), top, bottom, h)
                }
                view.x = (x + it.getXOffset()).toFloat()
                view.y = (y + it.getYOffset()).toFloat()
                mask.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            decor.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            listener?.onShown()
        }

        fun dismiss() {
            // With no mask shown this returns early, so onDismiss fires at most once per show.
            val mask = mask ?: return
            (mask.parent as? ViewGroup)?.removeView(mask)
            // Clearing the field lets show run again.
            this.mask = null
            listener?.onDismiss()
        }

        /**
         * START aligns to start, the listed values to end-size, anything else centers: start 92,
         * end 158, size 30 gives 110.
         */
        private fun fit(fitPosition: Int, start: Int, end: Int, size: Int): Int = when (fitPosition) {
            Gravity.START -> start
            Gravity.BOTTOM, Gravity.END, 48 -> end - size
            else -> start + (end - start - size) / 2
        }
    }
}
