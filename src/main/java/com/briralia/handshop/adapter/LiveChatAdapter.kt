/*
 * Renders live-stream chat messages as white 13sp text views, each wrapped in a FrameLayout built
 * in code rather than inflated from a layout. onBindViewHolder picks the text and background from
 * notifyType and msgType: type 7 gets a rose rounded background drawn in code, system type 5 gets
 * orange text, type 32 becomes a mute notice, and every other message gets a yellow nickname
 * prefix. The add methods insert at index 0, so the newest message is at position 0. None of the
 * data methods notify the adapter, so callers must do that after changing the list.
 */
package com.briralia.handshop.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.view.Truss

class LiveChatAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val msgData: MutableList<LiveChatInfo> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = TextView(parent.context)
        textView.setPadding(
                DesityUtil.dip2px(10f),
                DesityUtil.dip2px(5f),
                DesityUtil.dip2px(5f),
                DesityUtil.dip2px(6f)
        )
        textView.textSize = 13f
        textView.setTextColor(Color.WHITE)

        var frameLayout = FrameLayout(parent.context)
        frameLayout.addView(textView)

        // The cast holds because addView without explicit params gives the child
        // FrameLayout.LayoutParams, which is where the bottom margin is set.
        val layoutParams = textView.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = DesityUtil.dip2px(3f)

        var viewHolder = object : RecyclerView.ViewHolder(frameLayout) {}
        // Unrecyclable holders are not returned to the pool, so a background or span set for one
        // message is never carried over to another.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return msgData.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = msgData[position]
        if (itemData != null) {
            val tv = (holder.itemView as FrameLayout).getChildAt(0) as TextView
            // This is the default pill background for the system-5 and ordinary branches, and the
            // mute notice replaces it.
            var rssource = R.drawable.shape_bg_cir_gray_13
            // 该类通知使用自绘的圆角背景，不再设置背景资源
            if (itemData.notifyType == 7) {
                tv.text = itemData.content
                val mContentView = GradientDrawable()
                mContentView.setColor(Color.parseColor("#cce14468"))
                mContentView.cornerRadius = DesityUtil.dip2px(13f).toFloat()
                tv.background = mContentView
            } else if (itemData.msgType == LiveChatInfo.MsgType.SYSTEM.ordinal && itemData.notifyType == 5) {
                tv.text = Truss()
                        .pushSpan(ForegroundColorSpan(Color.parseColor("#ff8827")))
                        .append(itemData.content)
                        .popSpan()
                        .build()
                tv.setBackgroundResource(rssource)

            } else {
                // 禁言 / 解除禁言通知
                if (itemData.notifyType == 32) {
                    // The content must be numeric here, or toInt throws NumberFormatException. The
                    // number goes through isTrue/judge to choose between "" and "解除" in the
                    // sentence.
                    val silenty = itemData.content.toInt()
                    rssource = R.drawable.shape_bg_cir_66000_13
                    tv.text = TextSpanHelper.newInstance().append(itemData.nickName + "已被直播助手" + silenty.isTrue().judge("", "解除") + "禁言").build()
                } else {
                    tv.text = Truss()
                            .pushSpan(ForegroundColorSpan(Color.parseColor("#fed875")))
                            .append(if (itemData.nickName == null) "游客" else itemData.nickName + "：")
                            .popSpan()
                            .append(if (itemData.content == null) "" else itemData.content)
                            .build()
                }
                tv.setBackgroundResource(rssource)
            }

        }
    }

    fun addData(infos: List<LiveChatInfo>) {
        // The batch is reversed and put ahead of the existing items. For example, [a, b, c]
        // becomes c, b, a at positions 0–2, so the last element of the input ends up on top.
        msgData.addAll(0, infos.reversed())
    }

    fun addData(info: LiveChatInfo) {
        msgData.add(0, info)
    }

    fun clearData() {
        msgData.clear()
    }


}
