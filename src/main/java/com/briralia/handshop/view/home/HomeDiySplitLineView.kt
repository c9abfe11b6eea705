/*
 * Turns a SplitLine setting into a standalone separator view whose layout params suit a
 * LinearLayout parent. spacingStyle 1 gives a thin grey rule, 2 and 3 give bitmap dividers, and
 * any other value gives a full-width block of the requested spacing height, grey for 4 and white
 * otherwise. Each call returns a new View.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.briralia.handshop.R
import com.briralia.handshop.modle.home.SplitLine
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil

/**
 * Holds no state; all work happens in the companion's factory methods.
 */
class HomeDiySplitLineView {

    companion object {
        /**
         * Example: spacingStyle 4 with spacing 10 returns a 10dp-high grey block; spacingStyle 0
         * or any other unlisted value with the same spacing returns a white block of the same
         * height.
         */
        fun createLine(context: Context, splitLine: SplitLine): View {
            return when (splitLine.spacingStyle) {
                1 -> createThinThick(context)
                2 -> createDividerLine(context, R.drawable.bitmap_divider_long)
                3 -> createDividerLine(context, R.drawable.bitmap_divider_short)
                4 -> createSpacingLin(context, splitLine.spacing, R.color.grey_f4f4f4)
                else -> createSpacingLin(context, splitLine.spacing, R.color.white)
            }
        }

        /**
         * The 1dp line with 15dp margins on every side takes 31dp of vertical space, and the
         * drawable is stretched across the line's width.
         */
        private fun createDividerLine(context: Context, @DrawableRes resId: Int): View {
            return View(context).apply {
                // The divider spans the width minus the 15dp side margins.
                layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DesityUtil.dip2px(1f))
                        .apply {
                            // The vertical margins separate the divider from the blocks above and
                            // below it.
                            topMargin = DesityUtil.dip2px(15f)
                            bottomMargin = DesityUtil.dip2px(15f)
                            leftMargin = DesityUtil.dip2px(15f)
                            rightMargin = DesityUtil.dip2px(15f)
                        }
                background = context.getDrawable(resId)
            }
        }

        /**
         * A 0.5dp grey rule with the same 15dp margins on every side as the bitmap dividers.
         */
        private fun createThinThick(context: Context): View {
            return View(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DesityUtil.dip2px(0.5f))
                        .apply {
                            topMargin = DesityUtil.dip2px(15f)
                            bottomMargin = DesityUtil.dip2px(15f)
                            leftMargin = DesityUtil.dip2px(15f)
                            rightMargin = DesityUtil.dip2px(15f)
                        }
                setBackgroundColor(ColorUtil.getColor(R.color.line_color_eeeeee))
            }
        }

        /**
         * Height equals spacing in dp, with no margins, so the block spans the full parent width;
         * a spacing of 0 gives a view of zero height.
         */
        private fun createSpacingLin(context: Context, spacing: Int, @ColorRes bgcolor: Int): View {
            return View(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DesityUtil.dip2px(spacing.toFloat()))
                setBackgroundColor(ColorUtil.getColor(bgcolor))
            }
        }
    }

}
