/*
 * Fills one row per past popularity activity: the prize thumbnail and name, the popularity needed
 * to claim it, and its start-to-end time in yyyy-MM-dd HH:mm.
 */
package com.briralia.handshop.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.PopularityActivityHistoryInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.ImageProxy

class PopularityActivityHistoryAdapter :
    BaseQuickAdapter<PopularityActivityHistoryInfo, BaseViewHolder>(R.layout.item_popularity_activity_history) {
    override fun convert(helper: BaseViewHolder, item: PopularityActivityHistoryInfo?) {
        // A null item returns at once, so the recycled row keeps its previous content.
        item ?: return
        ImageProxy.loadOssTumbnail(item.prizeImageUrl, helper.getView(R.id.ivPrize), 65)
        // A null popularityValue leaves the text after the label empty rather than printing null.
        helper.setText(R.id.tvPrizeName, item.prizeName)
            .setText(R.id.tvCondition, "领奖条件：人气值达到 ${item.popularityValue ?: ""}")
            .setText(
                R.id.tvTime,
                "${item.startTime.formatDateTime("yyyy-MM-dd HH:mm")} 至 ${item.endTime.formatDateTime("yyyy-MM-dd HH:mm")}"
            )
    }
}
