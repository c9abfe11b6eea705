/*
 * Lists course plan sessions and lets the user pick at most one of them. Each row shows lecturer,
 * remaining quota, address and time. The selection lives in the adapter's selected field and is
 * matched by id. A tap updates selected, reports it through onSelectedFun and redraws every row so
 * the old checkmark clears.
 */
package com.briralia.handshop.business_school.offline_course

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.CoursePlanData
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ViewUtils

class OfflineRegistrationAdapter :
    BaseQuickAdapter<CoursePlanData, BaseViewHolder>(R.layout.item_offline_register_info) {

    var selected: CoursePlanData? = null
    var onSelectedFun: ((CoursePlanData?) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: CoursePlanData?) {
        item ?: return

        // Remaining seats: for example, maxCount 30 with enrollNum 28 gives 2, and zero means the
        // session is full.
        val maxCount = item.maxCount - item.enrollNum
        // True for exactly the rows the click handler rejects: full with the count shown, or
        // already started.
        val showTop = when {
            maxCount == 0 && !isTrue(item.isHideCount) -> true
            else -> Config.serverTime() > item.startTime
        }

        helper
            //勾选
            .setGone(R.id.iori_iv_selected, selected?.id == item.id)
            //讲师
            .setGone(R.id.iori_tv_lecturer, item.lessonTeacherDto != null)
            .setText(R.id.iori_tv_lecturer, item.lessonTeacherDto?.teacherName)
            //名额
            .setTextColor(
                R.id.iori_tv_quota, when {
                    // Red only while seats remain and the session has not started; full or past
                    // sessions are grey.
                    maxCount > 0 && Config.serverTime() < item.startTime ->
                        ContextCompat.getColor(mContext, R.color.red_f0142d)

                    else -> ContextCompat.getColor(mContext, R.color.grey_888888)
                }
            )
            .setText(
                R.id.iori_tv_quota,
                "名额剩余: $maxCount/${item.maxCount}"
            )
            .setGone(R.id.iori_tv_quota, !isTrue(item.isHideCount))
            //地址
            .setText(R.id.iori_tv_address, item.address)
            .setText(
                R.id.iori_tv_time,
                if (item.endTime > 0) when {
                    else -> {
                        "${formatDateTime(item.startTime, "yyyy-MM-dd HH:mm")} 至 ${
                            formatDateTime(
                                item.endTime,
                                "yyyy-MM-dd HH:mm"
                            )
                        }"
                    }
                } else formatDateTime(item.startTime, "yyyy-MM-dd HH:mm")
            )
            .setGone(R.id.view_top, showTop)
            .itemView.setOnClickListener {
                // Tapping the selected row clears the selection. The reject branches return early,
                // so neither the callback nor a redraw happens for them.
                if (selected?.id == item.id) {
                    //取消选取
                    selected = null
                } else if (maxCount == 0 && !isTrue(item.isHideCount)) {
                    ViewUtils.showToast("该课程安排名额已满，请选择其他")
                    return@setOnClickListener
                } else if (Config.serverTime() > item.startTime) {
                    ViewUtils.showToast("该课程安排开课时间已过，请选择其他")
                    return@setOnClickListener
                } else selected = item
                onSelectedFun?.invoke(selected)
                // Rebinds every row, since the previously checked row also needs its icon updated.
                notifyDataSetChanged()
            }
    }
}
