/*
 * Shows one live session card on the staff home screen, or hides itself when given no data.
 * setLiveInfo fills the images, texts and nested status layout from a LiveShopInfo, and picks the
 * subtitle from the status. A session that has yet to start shows its planned start time and
 * subscriber count; any other status shows the online audience count. The promote button opens a
 * share dialog for that live's id and org id.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.briralia.handshop.R
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.getGetActivity

import kotlinx.android.synthetic.main.view_staff_live_promote_old.view.*

/**
 * @Desc: 员工首页
 *
 */
class StaffLivePromoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_staff_live_promote_old, this, true)
    }

    // Each call rebinds every field and replaces the click listener, so the same view can be
    // refreshed with new data; null only sets visibility to GONE and leaves the earlier texts and
    // listener in place.
    fun setLiveInfo(liveInfo: LiveShopInfo?) {
        if (liveInfo != null) {
            visibility = View.VISIBLE
            ImageProxy.loadOssTumbnail(
                liveInfo.img,
                ivProductIcon,
                intArrayOf(197, 197),
                R.drawable.ic_default_color
            )
            ImageProxy.loadOssTumbnail(
                liveInfo.avatarImg,
                ivHeadIcon,
                intArrayOf(6 * 3, 6 * 3),
                R.drawable.ic_default_color
            )

            tvShopName.text = liveInfo.nickName
            tvLiveTitle.text = liveInfo.name
            liveStatusLayout.setLiveInfo(liveInfo)

            if (LiveShopInfo.liveWillStart(liveInfo.status)) {
                tvLiveStartTime.visibility = View.VISIBLE
                tvLiveStartTime.text = " 计划${TimeUtil.getDateDesc(liveInfo.planStartTime)}开播"
                tvSubscribeUser.text = "已订阅: ${liveInfo.subscribeUser}"
            } else {
                // Only the will-start branch shows the start time line, so this branch must hide
                // it again when a reused view moves to another status.
                tvLiveStartTime.visibility = View.GONE
                tvSubscribeUser.text = "在线观众: ${liveInfo.pepoleNum}人"
            }

            tvLivePromote.setOnClickListener {
                val activity = getGetActivity()
                // getGetActivity may yield null, in which case the tap does nothing.
                if (activity != null) {
                    LiveHelper.platformShareDialogShow(activity, liveInfo.id, liveInfo.orgId)
                }
            }
        } else {
            visibility = View.GONE
        }

    }
}
