/*
 * Frame layout that animates like icons rising from its bottom centre and fading out. Each icon
 * comes from showItem, and it removes its own view when the animation ends. Icons are produced in
 * three ways: a Runnable loop that repeats on the view's handler until the view is detached, an Rx
 * interval limited to a count, or a random count of one to three.
 */
package com.briralia.handshop.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.R
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/** Floats like icons up from the bottom: one per showItem, or repeatedly after addLikeView. */
class FlowLikeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var aniIntervalTime = 300L
    private var speed = 1f
    private var imgScale = 1f
    /**
     * Reschedules itself after each icon, so it runs until removeCallbacks stops it.
     */
    private val repeat = object : Runnable {
        override fun run() {
            showItem()
            postDelayed(this, aniIntervalTime)
        }
    }

    fun setAniIntervalTime(time: Long): FlowLikeView {
        aniIntervalTime = time
        return this
    }

    fun setSpeed(speed: Float): FlowLikeView {
        this.speed = speed
        return this
    }

    fun setImgScale(scale: Float): FlowLikeView {
        imgScale = scale
        return this
    }

    fun addLikeView() {
        // Removing any pending run first keeps repeated calls from starting parallel loops.
        removeCallbacks(repeat)
        post(repeat)
    }

    /** Floats [count] like icons, one every aniIntervalTime ms, while [lifecycle] lasts. */
    fun showItems(count: Int, lifecycle: Lifecycle) {
        // The initial delay is 0, so the first icon appears at once, and take stops the stream
        // after count icons.
        Observable.interval(0, aniIntervalTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .take(count.toLong()).lifecycleNor(lifecycle).subscribe { showItem() }
    }

    /** Floats one to three like icons while [lifecycle] lasts. */
    fun randomItem(lifecycle: Lifecycle?) {
        // A null lifecycle shows nothing.
        lifecycle?.let { showItems(Random.nextInt(1, 4), it) }
    }

    fun showItem() {
        val item = ImageView(context).apply {
            setImageResource(R.drawable.ic_flow_like)
            scaleX = imgScale
            scaleY = imgScale
        }
        addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        // Each icon rises the full view height and drifts sideways by up to half the width either
        // way. Its duration is 2000 ms divided by speed, so a speed of 2 gives 1000 ms.
        item.animate()
            .translationY(-height.toFloat())
            .translationX((Random.nextFloat() - 0.5f) * width)
            .alpha(0f)
            .setDuration((2000 / speed).toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the icon once its animation ends stops finished icons from piling
                    // up as children.
                    removeView(item)
                }
            })
            .start()
    }

    override fun onDetachedFromWindow() {
        // Stops the repeat loop so it does not keep posting to a detached view.
        removeCallbacks(repeat)
        super.onDetachedFromWindow()
    }
}
