/*
 * Shows the live stream linked to a release: its title, thumbnail, a colored status badge, and
 * either a start time or a relink message. relatedLive fills the view from a LiveShopInfo, or
 * hides it when given null. It keeps the live's id in liveInfoId and clears it whenever no live is
 * linked, so callers can read the linked id from that field.
 */
package com.briralia.handshop.view.release

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.briralia.handshop.R
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import kotlinx.android.synthetic.main.view_related_activity.view.*

class RelatedLiveView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    // The id of the displayed live; null after relatedLive receives null.
    var liveInfoId: Long? = null

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_related_activity, this, true)
    }

    fun relatedLive(liveInfo: LiveShopInfo?) {
        if (liveInfo == null) {
            visibility = View.GONE
            liveInfoId = null
            return
        }
        visibility = View.VISIBLE

        liveInfoId = liveInfo.id

        tvTitle.text = liveInfo.name

        ImageProxy.loadOssTumbnail(liveInfo.img, ivActivityPlanIcon, 75)
        // The when picks both the badge and the text under the title. Its value becomes the
        // second-line text, while each branch styles btnActivityStatus as a side effect.
        tvCreateTime.text = when {
            // Checked first, so a live that also reports isClose still shows as live; a paused
            // live is also shown as live.
            liveInfo.isLiveNow || liveInfo.isPause -> {
                btnActivityStatus.also {
                    it.text = "直播中"
                    it.setNormalColor(
                        ColorUtil.getColor(R.color.red_activity_ing)
                    ).redraw()
                }
                "开始时间：${
                    TimeUtil.formatTime(
                        "yyyy-MM-dd HH:mm",
                        liveInfo.openLiveTime
                    )
                }"
            }

            // Closed lives show no time, only a prompt to link again.
            liveInfo.isClose -> {
                btnActivityStatus.also {
                    it.text = "直播结束"
                    it.setNormalColor(
                        ColorUtil.getColor(R.color.live_end_color)
                    ).redraw()
                }
                "直播已结束或被删除，请重新关联"
            }
            else -> {
                // All remaining states get the blue preview badge with the open time.
                btnActivityStatus.also {
                    it.text = "直播预告"
                    it.setNormalColor(
                        ColorUtil.getColor(R.color.blue_6b8dcb)
                    ).redraw()
                }
                "开始时间：${
                    TimeUtil.formatTime(
                        "yyyy-MM-dd HH:mm",
                        liveInfo.openLiveTime
                    )
                }"
            }
        }
    }


}
