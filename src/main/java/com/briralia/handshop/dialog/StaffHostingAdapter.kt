/*
 * Fills one item_staff_hosting row per StaffHostingModel; BaseQuickAdapter calls convert for each
 * row it shows.
 */
package com.briralia.handshop.dialog

import com.briralia.handshop.R
import com.briralia.handshop.modle.StaffHostingModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/** Rows of StaffHostingDialog: each channel with its authorised staff count. */
class StaffHostingAdapter(data: List<StaffHostingModel>) :
    BaseQuickAdapter<StaffHostingModel, BaseViewHolder>(R.layout.item_staff_hosting, data) {
    override fun convert(helper: BaseViewHolder, item: StaffHostingModel) {
        // A count of 3 shows as 3人; setText returns the holder, so the two calls chain.
        helper.setText(R.id.tvName, item.name).setText(R.id.tvCount, "${item.count}人")
    }
}
