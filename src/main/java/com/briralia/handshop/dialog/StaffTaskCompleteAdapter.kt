/*
 * Binds each finished staff task row. A fresh TaskCenterContentItemVM wraps the item and supplies
 * the image URL and the title. The count line is built as a span from a label, a highlighted count
 * and the share target.
 */
package com.briralia.handshop.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.judge
import com.briralia.handshop.vm.TaskCenterContentItemVM

class StaffTaskCompleteAdapter : BaseQuickAdapter<TaskCenterContentModel, BaseViewHolder>(R.layout.item_staff_task_complete) {
    override fun convert(helper: BaseViewHolder, item: TaskCenterContentModel) {
        val vm = TaskCenterContentItemVM().also {
            it.data.value = item
        }
        glideLoadOss(helper.itemView.findViewById(R.id.imgContent), vm.obtainImgUrl(), 60)
        // Task types 1 to 5 get a labelled prefix after the share prefix. Any other type, or a
        // missing one, adds nothing before titleDes().
        helper.itemView.findViewById<TextView>(R.id.tvName).text = "分享" + when (vm.data.value?.task?.type) {
            1 -> "动态："
            2 -> "商品："
            3 -> "活动："
            4 -> "直播间："
            5 -> "链接："
            else -> ""
        } + vm.titleDes()
        // A null, zero or negative sourceId counts as no source. That flag picks both the label
        // and which counter is shown.
        val noSource = (item.task?.sourceId ?: 0L) <= 0L
        helper.itemView.findViewById<TextView>(R.id.tvCount).text = TextSpanHelper
            .newInstance()
            .append(noSource.judge("浏览数", "访客数"))
            .append(noSource.judge(item.staffDoShareNum, item.visitNum).coerceAtLeast(0L).toString(), TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary))
            .append("/" + (item.task?.shareNum ?: 0L))
            .build()
    }
}
