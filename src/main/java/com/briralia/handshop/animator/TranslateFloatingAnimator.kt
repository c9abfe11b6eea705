/*
 * Animates a floating text with a relative upward move and a fade, then detaches the view from its
 * parent when the animation ends.
 */
package com.briralia.handshop.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.ufreedom.uikit.FloatingAnimator
import com.ufreedom.uikit.FloatingTextView

/** Floats the text upward while fading it out, then takes it off the window. */
class TranslateFloatingAnimator @JvmOverloads constructor(
    private val translateY: Float = -100f,
    private val duration: Long = 800
) : FloatingAnimator {
    override fun applyFloatingAnimation(view: FloatingTextView) {
        // translationYBy moves from the current offset, so the default of -100 px rises 100 px
        // over 800 ms.
        view.animate().translationYBy(translateY).alpha(0f).setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (view.parent as? ViewGroup)?.removeView(view)
                }
            }).start()
    }
}
