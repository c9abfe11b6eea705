package com.briralia.handshop.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.SortItem

class ComlaintAdapter() : BaseQuickAdapter<SortItem, BaseViewHolder>(R.layout.item_comlaint, null) {

    /**
     * Each row shows only the reason's typeName.
     */
    override fun convert(helper: BaseViewHolder, item: SortItem) {
        // This view id comes from com.briralia.sswb.R, not this package's R.
        helper.setText(com.briralia.sswb.R.id.tvTile, item.typeName)
    }
}
