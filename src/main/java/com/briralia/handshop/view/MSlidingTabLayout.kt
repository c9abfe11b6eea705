/*
 * Extends the flyco SlidingTabLayout with two extras: a two-colour gradient indicator and a
 * separate text size for the selected title. The gradient is painted in onDraw over the library's
 * own indicator, reusing that drawable's bounds and corner radius, which are read by reflection.
 * setUnderlineColor turns the gradient on and setIndicatorColor turns it off, so whichever is
 * called last decides the indicator's look. The selected-title size is reapplied on every page
 * change so the new current tab gets it and the others drop back to textsize.
 */
package com.briralia.handshop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.flyco.tablayout.SlidingTabLayout

/** SlidingTabLayout whose indicator can be a two-colour gradient. */
class MSlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SlidingTabLayout(context, attrs, defStyleAttr) {

    private var gradientColors: IntArray? = null
    private var gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT

    /**
     * Reads the library's private indicator drawable once, on first use; if the field cannot be
     * found or read this stays null and only the plain solid indicator is drawn.
     */
    private val indicatorDrawable: GradientDrawable? by lazy {
        runCatching {
            SlidingTabLayout::class.java.getDeclaredField("mIndicatorDrawable")
                .apply { isAccessible = true }.get(this) as GradientDrawable
        }.getOrNull()
    }

    private var selectTextSize = 0f

    init {
        // The library's titles and indicator are white: a layout that names no colours gets dark titles and the app's red.
        context.obtainStyledAttributes(attrs, com.flyco.tablayout.R.styleable.SlidingTabLayout).apply {
            // Only attributes absent from the layout get these defaults; colours given in XML are
            // left alone.
            if (!hasValue(com.flyco.tablayout.R.styleable.SlidingTabLayout_tl_textSelectColor)) textSelectColor = 0xFF333333.toInt()
            if (!hasValue(com.flyco.tablayout.R.styleable.SlidingTabLayout_tl_textUnselectColor)) textUnselectColor = 0xFF999999.toInt()
            if (!hasValue(com.flyco.tablayout.R.styleable.SlidingTabLayout_tl_indicator_color)) indicatorColor = 0xFFF0142D.toInt()
            recycle()
        }
    }

    /** Text size (sp) of the selected tab's title; the other titles keep textsize. */
    fun setSelectTextSize(size: Float) {
        selectTextSize = size
        applySelectTextSize()
    }

    private fun applySelectTextSize() {
        // A size of 0 or less turns the feature off and leaves titles untouched, so setting 0
        // after a positive size does not restore the selected title.
        if (selectTextSize <= 0f) return
        for (i in 0 until tabCount) {
            // Mixed units: the selected size is applied in sp, while the others reuse textsize
            // applied as pixels.
            if (i == currentTab) getTitleView(i)?.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, selectTextSize)
            else getTitleView(i)?.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textsize)
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        applySelectTextSize()
    }

    fun setOrientation(orientation: GradientDrawable.Orientation) {
        // Only affects drawing while gradient colours are set; otherwise onDraw returns before
        // using it.
        gradientOrientation = orientation
        invalidate()
    }

    /** Draws the indicator as a gradient from [startColor] to [endColor]. */
    /** Replaces the titles of the tabs already shown, in order. */
    fun updateTitle(titles: List<String>) {
        // Titles beyond tabCount are ignored, and a shorter list leaves the remaining tabs' titles
        // unchanged.
        titles.forEachIndexed { index, title ->
            if (index < tabCount) getTitleView(index)?.text = title
        }
    }

    fun setUnderlineColor(startColor: Int, endColor: Int) {
        gradientColors = intArrayOf(startColor, endColor)
        invalidate()
    }

    override fun setIndicatorColor(indicatorColor: Int) {
        // A solid colour discards any gradient, so onDraw falls back to the library's indicator.
        gradientColors = null
        super.setIndicatorColor(indicatorColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val colors = gradientColors ?: return
        val indicator = indicatorDrawable ?: return
        // Empty bounds mean there is no indicator area to cover, so no gradient is drawn.
        if (indicator.bounds.isEmpty) return
        // Drawn after super.onDraw with the same bounds and radius, so it covers the library's
        // indicator exactly.
        GradientDrawable(gradientOrientation, colors).apply {
            cornerRadius = indicator.cornerRadius
            bounds = indicator.bounds
            draw(canvas)
        }
    }
}
