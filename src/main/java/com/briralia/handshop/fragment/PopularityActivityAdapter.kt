/*
 * Binds popularity activities to list rows, setting title, date range, counts, a status label and
 * per-status button visibility, and runs a live start countdown for items in their before-start
 * branch. Each holder gets one attach-state listener. On attach it registers a countdown object
 * with the shared TimeCountdownUIHelper, and on detach it removes it. The countdown object is
 * stored as the tag of the countdown TextView so detach can find it, and the listener is stored as
 * a keyed tag on itemView so onBindViewHolder can replay detach then attach for rows rebound while
 * visible. When the countdown reaches zero it calls convert again, which changes status 2 to
 * status 1 and re-renders the row.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.helper.TimeCountdownUIHelper
import com.briralia.handshop.modle.PopularityActInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.isTrue

class PopularityActivityAdapter :
    BaseQuickAdapter<PopularityActInfo, BaseViewHolder>(R.layout.item_get_popularity_activity) {

    /**
     * The listener is created once per holder, not per bind, so it reads adapterPosition at attach
     * time to find the item currently shown.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                try {
                    // adapterPosition is -1 when the holder has no position. This range check
                    // skips such holders, and also stale positions past the end of data.
                    if (holder.adapterPosition < data.size && holder.adapterPosition >= 0) {
                        val info = data?.get(holder.adapterPosition) ?: return
                        info.doOnStatus(activityBeginSoon = {
                            // 开始前倒计时，倒计时结束后重新绑定条目
                            val countDown = object : TimeCountdownUIHelper.TimeCutDownView {
                                override fun onTimeChange(remainingTime: Long) {
                                    println("remainingTime = [$remainingTime]")
                                    if (remainingTime <= 0) {
                                        convert(holder, info)
                                    } else {
                                        // Each tick rewrites the countdown text from the item's
                                        // own distanceStartTimeStr.
                                        holder.setText(R.id.tvStartCountDown, info.distanceStartTimeStr)
                                    }
                                }

                                // The helper reads the remaining time directly from the item's
                                // distanceStartTime.
                                override fun getRemainingTime(): Long = info.distanceStartTime
                            }
                            holder.setTag(R.id.tvStartCountDown, countDown)
                            TimeCountdownUIHelper.getInstance().addTimeCutDownItem(countDown)
                        })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
                try {
                    // A tag that is missing or of another type is skipped by the safe cast, so
                    // detach without an earlier registration does nothing.
                    val countDown = holder.getView<View>(R.id.tvStartCountDown)
                    (countDown?.tag as? TimeCountdownUIHelper.TimeCutDownView)?.let {
                        TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        holder.itemView.addOnAttachStateChangeListener(listener)
        // The listener is saved so onBindViewHolder can call it by hand. The key is used as a
        // keyed tag on itemView, which does not clash with the plain tag on the TextView.
        holder.itemView.setTag(R.id.tvStartCountDown, listener)
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A row rebound while on screen gets no detach/attach, so its countdown is moved to the new item here.
        val listener = holder.itemView.getTag(R.id.tvStartCountDown) as? View.OnAttachStateChangeListener ?: return
        // Rows that are not attached are left alone, because their real attach callback will
        // register the countdown later.
        if (holder.itemView.isAttachedToWindow) {
            listener.onViewDetachedFromWindow(holder.itemView)
            listener.onViewAttachedToWindow(holder.itemView)
        }
    }

    override fun convert(helper: BaseViewHolder, item: PopularityActInfo?) {
        item?.run {
            // An item whose start time has passed is shown as status 1. For example, status 2 with
            // distanceStartTime 0 becomes status 1, and the item itself is changed.
            if (item.status == 2 && item.distanceStartTime <= 0) item.status = 1

            helper.setText(R.id.tvTitle, firstTitle + secondTitle)
                .setText(
                    R.id.tvActivityDate,
                    "活动时间：${
                        formatDateTime((item.startTime), "yyyy-M-dd HH:mm")
                    } 至 ${
                        formatDateTime((item.endTime), "yyyy-M-dd HH:mm")
                    }"
                )
                .setText(R.id.tvJoinNum, "参与人数：${item.headCount}")
                .setText(R.id.tvFissionNum, "裂变新客：${item.newCustomNum}")
                .setGone(R.id.btnLabel, item.isTop.isTrue())
                .addOnClickListener(
                    R.id.btnEditActivity, R.id.btnJoinDetail,
                    R.id.btnCancelActivity,
                    R.id.btnRewardDetail, R.id.btnRewardRule
                )
           // Before-start branch: shows the countdown text plus the edit, cancel and rule buttons,
           // and hides both detail buttons.
           item?.doOnStatus({
               helper.setText(R.id.tvActivityStatus, "即将开始")
                   .setText(R.id.tvStartCountDown, item.distanceStartTimeStr)
                   .setGone(R.id.btnEditActivity, true)
                   .setGone(R.id.btnCancelActivity, true)
                   .setGone(R.id.btnRewardRule, true)
                   .setGone(R.id.btnJoinDetail, false)
                   .setGone(R.id.btnRewardDetail, false)
           },{
               // In-progress branch: clears the countdown, shows edit, rule, cancel and join
               // detail, and hides reward detail.
               helper.setText(R.id.tvActivityStatus, "正在进行中")
                   .setText(R.id.tvStartCountDown, "")
                   .setGone(R.id.btnEditActivity, true)
                   .setGone(R.id.btnRewardRule, true)
                   .setGone(R.id.btnCancelActivity, true)
                   .setGone(R.id.btnJoinDetail, true)
                   .setGone(R.id.btnRewardDetail, false)
           },{
               // Ended branch: keeps only the rule button plus one detail button, chosen by isTop.
               helper.setText(R.id.tvActivityStatus, "已结束")
                   .setText(R.id.tvStartCountDown, "")
                   .setGone(R.id.btnRewardRule, true)
                   .setGone(R.id.btnEditActivity, false)
                   .setGone(R.id.btnCancelActivity, false)
               if(item?.isTop.isTrue()){
                   helper .setGone(R.id.btnJoinDetail, true)
                       .setGone(R.id.btnRewardDetail, false)
               }else{
                   helper .setGone(R.id.btnJoinDetail, false)
                       .setGone(R.id.btnRewardDetail, true)
               }
           },{
               // Cancelled branch: clears the countdown and hides all five buttons.
               helper.setText(R.id.tvActivityStatus, "已取消")
                   .setText(R.id.tvStartCountDown, "")
                   .setGone(R.id.btnEditActivity, false)
                   .setGone(R.id.btnRewardRule, false)
                   .setGone(R.id.btnCancelActivity, false)
                   .setGone(R.id.btnJoinDetail, false)
                   .setGone(R.id.btnRewardDetail, false)
           })
        }
    }

}
