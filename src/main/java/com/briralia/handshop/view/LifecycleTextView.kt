/*
 * Shows a countdown to endTime and acts as its own LifecycleOwner. Attaching sets the lifecycle to
 * CREATED and draws the text. Detaching sets it to DESTROYED. Each setTimeDes call schedules the
 * next call one second later, bound through lifecycleNor, for as long as time remains.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.briralia.handshop.Config
import com.briralia.handshop.helper.LifecycleHelper
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.TimeUtil

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 *    desc   : 别用，建议用LifecycleCountdownHelper更方便
 */
@Deprecated("别用，建议用LifecycleCountdownHelper更方便")
class LifecycleTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs),
    LifecycleOwner {

    override val lifecycle = LifecycleRegistry(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LifecycleHelper.setCurrState(lifecycle, Lifecycle.State.CREATED)
        setTimeDes(endTime)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LifecycleHelper.setCurrState(lifecycle, Lifecycle.State.DESTROYED)
    }

    /**
     * Every assignment moves the lifecycle to DESTROYED and back to CREATED. This includes the
     * assignment inside setTimeDes on each tick.
     */
    var endTime: Long = 0
        set(value) {
            field = value
            LifecycleHelper.setCurrState(lifecycle, Lifecycle.State.DESTROYED)
            LifecycleHelper.setCurrState(lifecycle, Lifecycle.State.CREATED)
        }

    /**
     * A null argument does nothing: the text is not changed and no tick is scheduled.
     */
    fun setTimeDes(endTime: Long?) {
        endTime?.let {
            this.endTime = it
            // The difference is clamped at zero. An end time already passed gives 0, so no tick is
            // scheduled and the ended text is shown.
            val dif = (it - Config.serverTime()).coerceAtLeast(0)
            var text: String
            // The branches below read indexes 0 to 3 of this array as days, hours, minutes and
            // seconds.
            val time = TimeUtil.getTime(dif)
            // With days or hours left, minute precision is shown. A refresh is scheduled every
            // second until the end, so the last hour shows seconds.
            if (dif > 0L) {
                Observable.just(true)
                    .delay(1000, TimeUnit.MILLISECONDS).lifecycleNor(lifecycle)
                    .subscribe { setTimeDes(this.endTime) }
            }
            when {
                time[0] > 0 -> text = "距结束${time[0]}天${time[1]}时${time[2]}分"
                time[1] > 0 -> text = "距结束${time[1]}时${time[2]}分"
                else -> {
                    if (dif == 0L) {
                        text = "任务已结束"
                    } else {
                        text = "距结束${time[2]}分${time[3]}秒"
                    }
                }
            }
            setText(text)
        }
    }

}
