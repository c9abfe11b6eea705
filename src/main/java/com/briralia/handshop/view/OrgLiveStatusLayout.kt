/*
 * Live status tile for the org's own live: it reuses LiveStatusLayout with its own layout, adds a
 * tile title, and after the base update rewrites the status label and its background.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.modle.live.LiveShopInfo

/**
 * The org's own live status on a home function tile: the tile title above the live label.
 */
class OrgLiveStatusLayout(context: Context, attrs: AttributeSet?) : LiveStatusLayout(context, attrs) {

    override fun layoutId(): Int = R.layout.layout_org_live_status

    fun setTvTitle(title: String?) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }

    override fun updateLiveStatus() {
        super.updateLiveStatus()
        val status = liveInfo.status
        // The first matching case wins: a paused live is labelled interrupted before it is checked
        // as live, and a finished live shows replay only when it has video.
        tvLiveStatus.text = when {
            LiveShopInfo.CREATOR.isPause(status) -> "直播中断"
            LiveShopInfo.CREATOR.isLiveNow(status) -> "直播中"
            LiveShopInfo.CREATOR.liveWillStart(status) -> "直播预告"
            liveInfo.haveVideo() -> "直播回放"
            else -> "直播结束"
        }
        // Red only while live; every other status, paused included, gets the blue background.
        layoutLiveStatus.setBackgroundResource(
            if (LiveShopInfo.CREATOR.isLiveNow(status)) R.drawable.bg_live_red else R.drawable.bg_live_blue
        )
    }
}
