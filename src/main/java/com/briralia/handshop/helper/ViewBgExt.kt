package com.briralia.handshop.helper

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.ColorUtils

/** Fills the view's background with [colorNormal] at [alphaNormal] opacity, keeping its shape. */
fun View.updateBg(colorNormal: Int, alphaNormal: Float = 1f) {
    val color = if (alphaNormal >= 1f) colorNormal
    else ColorUtils.setAlphaComponent(colorNormal, (alphaNormal * 255).toInt())
    val bg = background
    if (bg is GradientDrawable) bg.mutate().let { (it as GradientDrawable).setColor(color) }
    else setBackgroundColor(color)
}
