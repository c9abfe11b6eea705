/*
 * Shows the viewer avatar strip for a live room. getItemCount caps it at USER_HEAD_MAX, so only
 * the first five entries of userHeadList are ever bound. The list is held by reference, so changes
 * to it appear after the caller notifies the adapter. Each avatar carries a popularity badge
 * coloured by its rank position.
 */
package com.briralia.handshop.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.briralia.handshop.R
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.live.LiveUserPopularity
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.RoundButton

/**
 * 头像适配器类
 */

class LiveUserListAdapter(var userHeadList: MutableList<LiveUserPopularity>, var liveHelper: LiveHelper? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        //存储最大数量头像
        private const val USER_HEAD_MAX = 5
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_live_head, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = userHeadList[position]
        ImageProxy.loadOssTumbnail(data.avatar,
            holder.itemView.findViewById<ImageView>(R.id.imgHead),intArrayOf(30,30),R.drawable.ic_default_color)


        val mbtnBottom = holder.itemView.findViewById<View>(R.id.btnPopularityNum) as RoundButton
        // The badge is shown only when popularCount is positive. A count of zero hides it.
        ViewUtils.setVisible(mbtnBottom, data.popularCount > 0)
        //设置排名
        mbtnBottom.setBackgroundColor(getBgColor(position))
        mbtnBottom.text = DataUtil.num2TenThousand(data.popularCount, "w")


        holder.itemView.setOnClickListener {
        }
    }

    /**
     * Ranks 0–2 get distinct translucent colours, and every later rank (here 3 and 4) shares the
     * dark grey.
     */
    private fun getBgColor(row: Int): Int {
       return Color.parseColor(when (row) {
            0 -> "#99e0b813"
            1 -> "#995b6474"
            2 -> "#99cc8242"
            else -> "#99222222"
        } )

    }

    override fun getItemCount(): Int {
        // For example, 8 users give 5 items and 3 users give 3.
        return if (userHeadList == null) 0 else Math.min(userHeadList.size, USER_HEAD_MAX)
    }

}
