/*
 * Binds each submitted video-demand record to a list row. It empties and refills a flow container
 * with up to five demand entries, then sets a coloured status label and shows or hides the cancel
 * and view buttons to match the status. It also fills in the submission time, the order number and
 * an optional reply block. Taps on four child views are registered so that the hosting fragment
 * can act on them through its item-child click listener.
 */
package com.briralia.youshi.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.utils.colorSpan
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.timeFormat
import com.briralia.handshop.view.MFlow
import com.briralia.sswb.R
import com.briralia.youshi.modle.VideoSubmitRecordModel

class VideoSubmitRecordAdapter : BaseQuickAdapter<VideoSubmitRecordModel, BaseViewHolder>(R.layout.item_youshi_video_submit_record) {
    override fun convert(helper: BaseViewHolder, item: VideoSubmitRecordModel?) {
        // Rows are recycled, so the flow is cleared on every bind; otherwise entries from the
        // record previously bound to this view would remain.
        helper.itemView.findViewById<MFlow>(com.briralia.handshop.R.id.flowContent).removeAllChild()
        // Registers these views so that their taps reach the adapter's item-child click listener
        // together with the row position.
        helper.addOnClickListener(R.id.btnDetail, R.id.layoutAll, R.id.btnCancel, R.id.btnLook)
        item?.apply {
            // Only the first five demand entries are shown
            data.subList(0, data.size.coerceAtMost(5)).forEach { model ->
                val view = R.layout.item_youshi_video_submit_record_des.inflate(helper.itemView as ViewGroup, false)
                    .also {
                        it.findViewById<TextView>(com.briralia.handshop.R.id.tvSubmitTitle).text = model.title
                        // Values are joined with a bar, so values a, b, c give "a|b|c"; an empty
                        // list shows a not-filled placeholder instead.
                        it.findViewById<TextView>(com.briralia.handshop.R.id.tvContent).text = if(model.values.isEmpty()) {
                            "（未填写）"
                        }else {
                            // The first value is appended before the loop so that the bar only
                            // goes between values, never in front of the first one.
                            val iterator = model.values.iterator()
                            TextSpanHelper.newInstance()
                                .append(iterator.next())
                                .apply {
                                    iterator.forEach {
                                        append("|").append(it)
                                    }
                                }.build()
                        }
                    }

                // Each entry view is inflated without being attached and is then added to the flow
                // explicitly.
                helper.itemView.findViewById<MFlow>(com.briralia.handshop.R.id.flowContent).addChild(view)
            }

            helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvStatus).apply {
                text = TextSpanHelper.newInstance()
                    .apply {
                        // Each of the three known statuses sets its own label colour and button
                        // visibility; a status matching none of them leaves the label empty and
                        // both buttons as they were on this view.
                        when(status) {
                            // Awaiting communication: the record can still be cancelled, but there
                            // is nothing to view yet.
                            VideoSubmitRecordModel.Status.TO_BE_PAID.value -> {
                                append("已提交，待沟通制作", R.color.colorPrimary.colorSpan)
                                helper.itemView.findViewById<QMUIRoundButton>(com.briralia.handshop.R.id.btnCancel).visibility = true.visible
                                helper.itemView.findViewById<QMUIRoundButton>(com.briralia.handshop.R.id.btnLook).visibility = false.visible
                            }
                            // Delivered: cancelling is no longer offered, and the view button
                            // leads to the delivered video.
                            VideoSubmitRecordModel.Status.PAID.value -> {
                                append("视频已交付", R.color.black_222222.colorSpan)
                                helper.itemView.findViewById<QMUIRoundButton>(com.briralia.handshop.R.id.btnCancel).visibility = false.visible
                                helper.itemView.findViewById<QMUIRoundButton>(com.briralia.handshop.R.id.btnLook).visibility = true.visible
                            }
                            VideoSubmitRecordModel.Status.CANCEL.value -> {
                                append("已取消", R.color.gray_888888.colorSpan)
                                helper.itemView.findViewById<QMUIRoundButton>(com.briralia.handshop.R.id.btnCancel).visibility = false.visible
                                helper.itemView.findViewById<QMUIRoundButton>(com.briralia.handshop.R.id.btnLook).visibility = false.visible
                            }
                        }
                    }.build()

            }

            helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvTime).text = "提交时间：" + createTime.timeFormat("yyyy-MM-dd HH:mm")
            helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvOrderNo).text = orderNo.toString()
            // The reply section's visibility follows whether the reply text is non-empty, while
            // its texts are filled only when the reply is not null.
            helper.itemView.findViewById<Flow>(com.briralia.handshop.R.id.flowReply).visibility = (replayContent.isNotEmpty()).visible
            if(replayContent != null) {
                helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvReplyContent).text = "官方回复：" + replayContent
                helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvReplyTime).text = replayTime.timeFormat("yyyy-MM-dd HH:mm")
            }
        }
    }
}
