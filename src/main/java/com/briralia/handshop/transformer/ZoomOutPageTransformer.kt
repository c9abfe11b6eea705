/*
 * Shrinks ViewPager pages as they leave the centre to give a card-stack look. The centred page is
 * full size, scale falls linearly with distance to 0.8 one page away, and pages further right stay
 * at 0.8. Each off-centre page is nudged about two pixels toward the centre.
 */
package com.briralia.handshop.transformer

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

/**
 * 卡片式滑动的效果
 */
class ZoomOutPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position <= 1) { // (-Infinity,1]
            // At position -0.5 this gives 0.8 + 0.5 * 0.2 = 0.9. Further left than -1 it keeps
            // falling, so -2 gives 0.6.
            val scaleFactor = MIN_SCALE + (1 - abs(position)) * (MAX_SCALE - MIN_SCALE)
            page.scaleX = scaleFactor
            if (position > 0) {
                page.translationX = -scaleFactor * 2
            } else if (position < 0) {
                page.translationX = scaleFactor * 2
            }
            page.scaleY = scaleFactor
        } else { // (1,+Infinity]
            page.scaleX = MIN_SCALE
            page.scaleY = MIN_SCALE
        }
    }

    companion object {

        private const val MAX_SCALE = 1.0f
        private const val MIN_SCALE = 0.8f
    }
}
