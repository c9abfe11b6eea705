/*
 * The children are kept inside the drawn card by a padding equal to the shadow limit. onDraw
 * paints a white rounded rectangle inset by that limit, and the paint's shadow layer blurs by the
 * same limit outward. Each setter updates the paint or the padding and redraws. setCornerRadius
 * does not change the padding.
 */
package com.briralia.handshop.view.shadowlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.briralia.handshop.utils.DesityUtil

/**
 * FrameLayout that draws a soft shadow around a white rounded card; the children are inset by the
 * shadow limit (the width the shadow takes on each side).
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var mShadowLimit = DesityUtil.getDpValue(5f)
    private var cornerRadius = DesityUtil.getDpValue(5f)
    private var mShadowColor = Color.parseColor("#33000000")
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        setShadowLayer(mShadowLimit, 0f, 0f, mShadowColor)
    }

    init {
        // FrameLayout skips onDraw by default, so without this no card or shadow would be drawn.
        setWillNotDraw(false)
        // Shadow layers on shapes are not drawn by hardware acceleration on older Android
        // versions, so the view is drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        applyPadding()
    }

    fun getmShadowLimit(): Float = mShadowLimit

    fun setmShadowLimit(limit: Int) = setmShadowLimit(limit.toFloat())

    fun setmShadowLimit(limit: Float) {
        mShadowLimit = limit
        paint.setShadowLayer(limit, 0f, 0f, mShadowColor)
        applyPadding()
        invalidate()
    }

    /** Colour 0 hides the shadow. */
    fun setmShadowColor(color: Int) {
        mShadowColor = color
        paint.setShadowLayer(mShadowLimit, 0f, 0f, color)
        invalidate()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    private fun applyPadding() {
        // The limit is truncated to whole pixels. For example, 13.75 px gives a padding of 13, so
        // children may reach a fraction of a pixel into the shadow.
        val p = mShadowLimit.toInt()
        setPadding(p, p, p, p)
    }

    override fun onDraw(canvas: Canvas) {
        // Example: a width of 200 with a limit of 10 gives a card from x 10 to 190, leaving 10 px
        // on each side for the blur.
        rect.set(mShadowLimit, mShadowLimit, width - mShadowLimit, height - mShadowLimit)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        // Children are drawn afterwards in dispatchDraw, so they appear on top of the card.
        super.onDraw(canvas)
    }
}
