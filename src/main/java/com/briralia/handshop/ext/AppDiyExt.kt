/*
 * Applies colour settings to CustomBgButton and MSlidingTabLayout views. Colours arrive as hex
 * strings, with a comma separating a gradient's start and end colours, and the string helpers here
 * turn them into ints. The button setters choose a solid or gradient fill from a numeric colour
 * type. The DiyComprehensiveNavData overloads of update read the nav data and pass the colours on
 * to the tab layout or to MomentButtonHelper. Parse failures give 0 or null instead of throwing.
 */
package com.briralia.handshop.ext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.core.graphics.ColorUtils

import com.briralia.handshop.R
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.MSlidingTabLayout

/**
 * A non-null orientation with at least two entries gives a gradient from the first two. Otherwise
 * start and end are zeroed and the first entry becomes a solid fill. For example,
 * "#FF0000,#0000FF" with LEFT_RIGHT runs from red to blue, and the same string without an
 * orientation is plain red. A null or empty string leaves the button unchanged.
 */
fun CustomBgButton.setBgColor(color: String?, orientation: GradientDrawable.Orientation? = null) {
    if ((color.getColors().isNullOrEmpty().not())) {
        if (orientation != null && color.getColors()!!.size > 1) {
            setStartColor(color.getStartColor().color())
            setEndColor(color.getEndColor().color())
            this.orientation = orientation
        } else {
            setStartColor(0)
            setEndColor(0)
            setNormalColor(color?.getStartColor().color())
        }
    }
}

/**
 * Types 2, 3 and 4 set the button's orientation and pass it on, so a two-colour string draws a
 * gradient. Any other type passes no orientation, so only the first colour is used.
 */
fun CustomBgButton.setDiyBgColor(colorType: Int, color: String?) {
    when (colorType) {
        2 -> {
            this.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            setBgColor(color, orientation)
        }
        3 -> {
            this.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            setBgColor(color, orientation)
        }
        4 -> {
            this.orientation = GradientDrawable.Orientation.BL_TR
            setBgColor(color, orientation)
        }
        else -> {
            setBgColor(color)
        }
    }
}

/**
 * Uses the same codes as setDiyBgColor, but every code other than 2 and 4, including 3, falls back
 * to LEFT_RIGHT.
 */
fun Int.getColorOrientation(): GradientDrawable.Orientation {
    return when (this) {
        2 -> GradientDrawable.Orientation.TOP_BOTTOM
        4 -> GradientDrawable.Orientation.BL_TR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
}

/**
 * Only non-null arguments are applied, and redraw runs once at the end. strokeWidth is taken in dp
 * and converted to px here. A gradient is set only when bgEndColor is non-null, and then
 * bgStartColor must be non-null too or the !! throws.
 */
fun CustomBgButton.refresh(
    textColor: Int? = null,
    bgColor: Int? = null,
    strokeColor: Int? = null,
    strokeWidth: Float? = null,
    bgStartColor: Int? = null,
    bgEndColor: Int? = null,
    bgOrientation: GradientDrawable.Orientation? = null
) {
    bgColor?.let {
        setNormalColor(bgColor)
    }
    textColor?.let { setTextColor(textColor) }
    strokeWidth?.let { setBorderWidth(DesityUtil.dip2px(strokeWidth)) }
    strokeColor?.let { setBorderColor(strokeColor) }
    bgEndColor?.let {
        this.orientation = bgOrientation
        setStartColor(bgStartColor!!)
        setEndColor(bgEndColor)
    }
    redraw()
}

/**
 * Null or an unparseable string prints the stack trace and returns 0, which is the same int as
 * fully transparent black.
 */
fun String?.color(): Int {
    return try {
        if (this != null) Color.parseColor(this) else 0
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}

/**
 * Parses like color() but returns null on null or failure, so callers can skip a setting instead
 * of applying 0.
 */
fun String?.getColor(): Int? {
    return try {
        if (this != null) Color.parseColor(this) else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Splits without trimming, so "#FFFFFF, #000000" yields " #000000" as the second entry, which
 * parseColor rejects. Null or empty input gives null, not an empty list.
 */
fun String?.getColors(): List<String>? {
    return if (this != null && this.isNotEmpty()) {
        this.split(",")
    } else null
}

fun String?.getStartColor() =
    if (getColors().isNullOrEmpty().not()) getColors()?.get(0) else null

/**
 * The end colour needs at least two entries: "#FF0000" has a start colour but a null end.
 */
fun String?.getEndColor() =
    if (getColors().isNullOrEmpty().not() && getColors()!!.size > 1) getColors()?.get(1) else null

fun String?.toCharSequence(): CharSequence {
    return if (this.isNullOrEmpty()) "" else this
}

/**
 * Style 2 sets only a 0.5 dp border in buttonColor and leaves the fill as it is. Any other style
 * fills through setDiyBgColor, using buttonColorStyle as the colour type.
 */
fun CustomBgButton.setDiyBgStyle(buttonStyle: Int, buttonColorStyle: Int, buttonColor: String) {
    if (buttonStyle == 2) {
        this.setBorderColor(buttonColor.color())
        this.borderWidth = DesityUtil.dip2px(0.5f)
    } else {
        setDiyBgColor(buttonColorStyle, buttonColor)
    }
}


/**
 * Only the first comma-separated entry is tested for luminance.
 */
fun String.colorIsLight() = this.split(",")[0].toIntColor().colorIsLight()
fun Int.isSolidColor():Boolean = this == 1

/**
 * 判断颜色是否是浅色的
 */
fun Int.colorIsLight() = ColorUtils.calculateLuminance(this) >= 0.5


/**
 * Runs the block with the button as receiver so several setters are applied before a single
 * redraw.
 */
fun CustomBgButton.setStyle(block: CustomBgButton.() -> Unit) {
    block.invoke(this)
    redraw()
}

/**
 * Two or more colours give a gradient underline from the first two, applying the orientation only
 * if one is given. One colour sets a plain indicator. An empty array reaches indicatorColors[0]
 * and throws ArrayIndexOutOfBoundsException.
 */
fun MSlidingTabLayout.update(
    textColor: Int? = null,
    selectedTextColor: Int? = null,
    indicatorColors: IntArray? = null,
    indicatorColorOrientation: GradientDrawable.Orientation? = null
) {
    if (indicatorColors != null) {
        if (indicatorColors.size > 1) {
            indicatorColorOrientation?.let {
                setOrientation(indicatorColorOrientation)
            }
            this.setUnderlineColor(indicatorColors[0], indicatorColors[1])
        }else{
            this.setIndicatorColor(indicatorColors[0])
        }
    }
    textColor?.let {
        this.setTextUnselectColor(it)
    }
    selectedTextColor?.let {
        this.setTextSelectColor(it)
    }

}

/**
 * Does nothing unless data is non-null and openCustomColor is true. The primary bar changes only
 * when selectLineColor has two entries, so a single colour is ignored. Other bars get
 * selectCategoryColor as the selected text colour, or no change when it is unparseable.
 */
fun MSlidingTabLayout.update(
    data: DiyComprehensiveNavData? = null,
    isPrimaryBar: Boolean = false
) {
    if (data != null && data.openCustomColor.isTrue()) {
        if (isPrimaryBar) {
            data.selectLineColor?.also {
                if (it.getEndColor() != null) {
                    update(
                            indicatorColors = intArrayOf(
                                    it.getStartColor().color(),
                                    it.getEndColor().color()
                            )
                    )
                }
            }
        } else {
            update(selectedTextColor = data.selectCategoryColor.getColor())
        }
    }
}


/**
 * With custom colours on, a solid button uses solidButtonColorType: type 1 fills with the first
 * colour and any other type draws a gradient, while a null type changes nothing. A hollow button
 * gets a transparent fill with a 0.5 dp border and text in the first hollow colour. With custom
 * colours off, the helper's preset style 0 (solid) or 2 is applied.
 */
fun CustomBgButton.update(
    data: DiyComprehensiveNavData? = null,
    isSolid: Boolean = false
) {
    data?.also {
        if (data.openCustomColor.isTrue()) {
            if (isSolid) {
                data.solidButtonColorType?.also { colorType ->
                    if (colorType.isSolidColor()) {
                        MomentButtonHelper.update(
                                this,
                                bgColor = data.solidButtonColor?.getStartColor()?.color()
                        )
                    } else {
                        // Set on the button directly because the helper call below passes no
                        // orientation.
                        this.orientation = colorType.getColorOrientation()
                        MomentButtonHelper.update(
                                this,
                                bgStartColor = data.solidButtonColor?.getStartColor()?.color(),
                                bgEndColor = data.solidButtonColor?.getEndColor()?.color()
                        )
                    }
                }
            } else {
                MomentButtonHelper.update(
                        this,
                        bgColor = ColorUtil.getColor(R.color.transparent),
                        strokeWidth = DesityUtil.dip2px(0.5f), strokeColor = data.hollowButtonColor?.getStartColor()?.color(),
                        textColor = data.hollowButtonColor?.getStartColor()?.color()
                )
            }
        } else {
            MomentButtonHelper.updateStyle(this, if (isSolid) 0 else 2)
        }
    }
}
