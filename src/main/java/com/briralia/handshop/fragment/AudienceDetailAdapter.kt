package com.briralia.handshop.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R

/** One audience entry per row, shown as its text. */
class AudienceDetailAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_audience_detail) {
    override fun convert(helper: BaseViewHolder, item: Any?) {
        (helper.itemView as TextView).text = item?.toString()
    }
}
