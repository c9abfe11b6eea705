/*
 * Turns a colour string and an orientation code into this layout's background. Code 1 sets a
 * single colour. Any other code reads a comma-separated pair as the start and end of a gradient: 2
 * runs top to bottom, and every other value runs left to right.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.briralia.handshop.ext.toIntColor
import com.briralia.handshop.view.CustomBgLinearLayout

/**
 * 自定义渐变背景
 */
open class DiyGradientColorLinearLayout : CustomBgLinearLayout {


    fun setGradientStyle(color: String, gradientOrientation: Int) {
        if (gradientOrientation == 1) {
            normalColor = color.toIntColor()
        } else {
            //渐变：2为竖向，其余为横向
            val splitList = color.split(",")
            // For example, "#ff0000,#0000ff" with code 2 gives a vertical red-to-blue gradient.
            // With fewer than two entries, the gradient is skipped but the view is still redrawn.
            if (splitList.size >= 2) {
                setStartEndColor(splitList.get(0).toIntColor(), splitList.get(1).toIntColor())
                if (gradientOrientation == 2) {
                    setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                } else {
                    setOrientation(GradientDrawable.Orientation.LEFT_RIGHT)
                }
            }
        }
        redraw()
    }

    constructor(context: Context) : super(context) {}
}
