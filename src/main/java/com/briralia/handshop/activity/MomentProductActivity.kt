/*
 * Holds a list adapter for live rooms: each row shows a room's logo and its org name, and a tap
 * opens that room through DynamicListHelper.
 */
package com.briralia.handshop.activity

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.modle.live.LiveRoomData
import com.briralia.handshop.view.RadiusImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentProductActivity {
    /** Rooms now live: anchor head and name; a tap enters the room. */
    class LiveListAdapter(layoutResId: Int, data: List<LiveRoomData>?) :
        BaseQuickAdapter<LiveRoomData, BaseViewHolder>(layoutResId, data) {
        init {
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let { DynamicListHelper.enterLiveRoom(mContext as? FragmentActivity, it.orgId, it.liveId, false) }
            }
        }

        override fun convert(helper: BaseViewHolder, item: LiveRoomData) {
            helper.itemView.findViewById<RadiusImageView>(R.id.ivHeadIcon).loadImage(item.logo, 45)
            helper.itemView.findViewById<TextView>(R.id.tvName).text = item.orgName
        }
    }
}
