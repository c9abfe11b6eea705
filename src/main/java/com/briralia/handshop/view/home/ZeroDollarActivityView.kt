/*
 * Shows a zero-cost purchase promotion card: it hides itself when no activity is given, and
 * otherwise shows the invite requirement, the participant count and a live countdown. The
 * countdown is driven by TimeCountdownUIHelper. setEndTime registers the view while time remains
 * and unregisters it otherwise, and the helper then calls onTimeChange on each tick. Attaching the
 * view repeats that registration and detaching removes it. Remaining time is always recomputed
 * from actInfo.endTime minus the server clock.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.TimeCountdownUIHelper
import com.briralia.handshop.modle.ZeroDollarActivityInfo
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import kotlinx.android.synthetic.main.layout_zero_dollar_activity_info.view.*

open class ZeroDollarActivityView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), TimeCountdownUIHelper.TimeCutDownView {

    var actInfo: ZeroDollarActivityInfo? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_zero_dollar_activity_info, this, true)
    }

    // Example: an endTime of 5000 with a server time of 4000 gives 1000. With no actInfo the
    // result is 0, which makes setEndTime unregister the view.
    override fun getRemainingTime(): Long = actInfo?.let { BigDecimalUtil.subtract(it.endTime, Config.serverTime()).toLong() }
            ?: 0L

    fun initView(actInfo: ZeroDollarActivityInfo?) {
        if (actInfo == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            this.actInfo = actInfo
            tvDesc.text = "邀请${DataUtil.getValue(actInfo.needInviteNumber)}人观看视频，即可0元抢购"
            tvDesc.visibility = View.VISIBLE
            tvPeopleNum.text = "${DataUtil.getValue(actInfo.attendPeopleNumber)}人发起活动>"
            // endTime is asserted non-null here, so an activity without one throws.
            setEndTime(actInfo.endTime!!)
        }
    }

    override fun onTimeChange(remainingTime: Long) {
        // Ticks are ignored while the view is hidden or before initView has supplied data.
        if (actInfo != null&&ViewUtils.isVisible(this)) {
            if (remainingTime <= 0) {
                tvStatus.text = "0元购活动已结束"
                ViewUtils.setGone(tvDesc)
                return
            }
            // Only the ended check uses the remainingTime argument; the displayed countdown is
            // recomputed through getRemainingTime.
            tvStatus.text = TextSpanHelper.newInstance()
                    .append("0元购活动进行中 ")
                    .append(
                            TimeUtil.getCountdownTime(getRemainingTime()),
                            TextSpanHelper.createForegroundColorSpan("#f0142d"),
                            TextSpanHelper.createBlodTextSpan()
                    )
                    .append("后结束")
                    .build()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setEndTime(remainingTime)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this)
    }

    // The endTime argument is not read, because registration follows getRemainingTime. The
    // immediate onTimeChange call renders the status without waiting for the first tick.
    fun setEndTime(endTime: Long) {
        if (remainingTime > 0) {
            TimeCountdownUIHelper.getInstance().addTimeCutDownItem(this)
        } else {
            TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this)
        }
        onTimeChange(remainingTime)
    }
}
