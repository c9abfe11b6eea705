/*
 * Labels each staff group row with its name followed by its member count in brackets. For example,
 * name A with peopleNum 3 shows as A(3).
 */
package com.briralia.handshop.fragment.distributor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R

class GroupAdapter : BaseQuickAdapter<StaffGroup, BaseViewHolder>(R.layout.item_group_show) {
    override fun convert(helper: BaseViewHolder, item: StaffGroup?) {
        if (item == null) return
        helper.setText(R.id.igs_tv_name, "${item.name}(${item.peopleNum})")
    }
}
