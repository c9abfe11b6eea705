/*
 * Shows a countdown toward an end time that can be given as a layout attribute. Remaining time is
 * the end time minus the server time. While that value is positive, the view registers with the
 * shared TimeCountdownUIHelper; once it reaches zero or below, or the view is detached, it removes
 * itself. Every computed remaining time is passed to the caller's callback.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.helper.TimeCountdownUIHelper
import com.briralia.handshop.utils.BigDecimalUtil

class CustomTimeCutDownView : FrameLayout, TimeCountdownUIHelper.TimeCutDownView {
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context!!, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTimeCutDownView)
        // Index 0 of the styleable array names the layout to inflate; 0 means none is inflated.
        val resId = typedArray.getResourceId(0, 0)
        if (resId != 0) {
            LayoutInflater.from(context).inflate(resId, this, true)
        }
        typedArray.recycle()
    }

    var timeChangeFun: ((remainingTime: Long) -> Unit) = { }

    /**
     * 设置结束时间
     *
     * @param endTime
     */
    var endTime: Long? = 0L

    /**
     * 设置结束时间
     *
     * @param endTime           结束时间
     * @param timeChangeFun     倒计时时间触发方法
     */
    fun setEndTime(endTime: Long, timeChangeFun: ((remainingTime: Long) -> Unit) = { }) {
        // The end time and callback are stored before the first update, so the immediate callback
        // sees the new values.
        this.endTime = endTime
        this.timeChangeFun = timeChangeFun
        updateTime(getRemainingTime())
    }

    override fun getRemainingTime(): Long {
        return BigDecimalUtil.subtract(endTime, Config.serverTime()).toLong()
    }

    override fun onTimeChange(remainingTime: Long) {
        timeChangeFun?.invoke(remainingTime)
    }

    /**
     * The callback fires in both branches, so the caller also receives the final non-positive
     * value when the countdown ends.
     */
    fun updateTime(remainingTime: Long) {
        if (remainingTime > 0) {
            //添加到UI控制池中
            TimeCountdownUIHelper.getInstance().addTimeCutDownItem(this)
        } else {
            //移出UI控制池
            TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this)
        }
        onTimeChange(remainingTime)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateTime(getRemainingTime())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the view on detach stops the helper from driving a view that is off screen.
        TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this)
    }
}
