package com.briralia.handshop.ext

import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.briralia.handshop.utils.ShadowType
import com.briralia.handshop.utils.shadowOfType as applyShadow

/** Sets the view's dimension ratio ("w:h") in its ConstraintLayout parent; no effect elsewhere. */
fun View.constraintDimensionRatio(ratio: String?) {
    val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
    params.dimensionRatio = ratio
    layoutParams = params
}

/** View.VISIBLE for true, View.GONE for false. */
fun convertBooleanToInt(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

/** Plays the animation [animRes] on the view. */
fun View.autoAni(animRes: Int) {
    startAnimation(AnimationUtils.loadAnimation(context, animRes))
}

@JvmName("setVisible")
fun bindingSetVisible(view: View, visible: Boolean) = view.setVisible(visible)

@JvmName("shadowOfType")
fun bindingShadowOfType(view: View, type: ShadowType) = view.applyShadow(type)
