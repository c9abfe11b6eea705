/*
 * FrameLayout that clips its children's drawing to a rounded rectangle over the whole view; its
 * own background is not clipped, since only dispatchDraw is wrapped.
 */
package com.briralia.handshop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/** FrameLayout whose content is clipped to rounded corners of [radius] px. */
open class RoundAngleFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var radius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val path = Path()

    override fun dispatchDraw(canvas: Canvas) {
        // With radius 0 or less, children draw unclipped.
        if (radius <= 0f) return super.dispatchDraw(canvas)
        path.reset()
        // Rebuilt on every draw so the clip follows size changes.
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        // save and restore keep the clip from leaking to whatever draws on this canvas afterwards.
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
