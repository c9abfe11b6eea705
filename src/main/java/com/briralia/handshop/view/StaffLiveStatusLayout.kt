/*
 * Shows a staff member's live-stream status: whether the animated live icon is visible, the badge
 * background, and the status text, all worked out from liveInfo.status. A paused stream with no
 * remainingTime left is switched to closed in liveInfo, and the method runs again with the new
 * status. The text and wrap-content widths are applied in a posted block, so they land after the
 * current layout pass.
 */
package com.briralia.handshop.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.briralia.handshop.R
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.ViewUtils

class StaffLiveStatusLayout : LiveStatusLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun updateLiveStatus() {
        val isLiveNow = LiveShopInfo.CREATOR.isLiveNow(liveInfo.status)
        // The animated icon appears only while live and not paused, and the image is loaded only
        // when it is visible.
        ViewUtils.setVisible(ivLiveImage, isLiveNow && !LiveShopInfo.CREATOR.isPause(liveInfo.status))
        if (ViewUtils.isVisible(ivLiveImage)) {
            Glide.with(context).load(R.drawable.living).into(ivLiveImage)
        }
        when {
            isLiveNow -> {
                layoutLiveStatus.setBackgroundResource(R.drawable.bg_live_red)
            }
            // Branch order decides overlaps: a closed stream that has a video gets the blue
            // background, not grey.
            liveInfo.haveVideo() -> {
                layoutLiveStatus.setBackgroundResource(R.drawable.bg_live_blue)
            }
            liveInfo.isClose() -> {
                layoutLiveStatus.setBackgroundColor(Color.GRAY)
            }
            else -> {
                layoutLiveStatus.setBackgroundResource(R.drawable.bg_live_blue)
            }
        }
        val statusStr = when {
            LiveShopInfo.CREATOR.isPause(liveInfo.status) -> {
                // After the status is rewritten, the method runs again and returns at once, so no
                // posted update with the stale paused text is queued.
                if (remainingTime <= 0) {
                    //如果中断直播已达到上限时间，则直播结束
                    liveInfo.status = LiveHelper.LiveStatus.LIVE_CLOSE.ordinal
                    updateLiveStatus()
                    return
                } else {
                    "直播中断"
                }
            }
            LiveShopInfo.CREATOR.isLiveNow(liveInfo.status) -> {
                "直播中"
            }
            LiveShopInfo.CREATOR.liveWillStart(liveInfo.status) -> {
                "直播预告"
            }
            else -> {
                if (liveInfo.haveVideo()) {
                    "直播回放"
                } else {
                    "直播结束"
                }

            }
        }
        //宽度设置为包裹内容
        post {
            layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                this@StaffLiveStatusLayout.layoutParams = this
            }
            tvLiveStatus.apply {
                layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    tvLiveStatus.layoutParams = this
                }
                tvLiveStatus.text = statusStr
            }
        }
    }

}
