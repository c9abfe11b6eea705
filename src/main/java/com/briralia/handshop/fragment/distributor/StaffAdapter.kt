/*
 * Binds staff rows with an avatar, a name, an optional group tag and a description that depends on
 * whether the entry is staff.
 */
package com.briralia.handshop.fragment.distributor

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil

class StaffAdapter : BaseQuickAdapter<StaffInfo, BaseViewHolder>(R.layout.item_staff_show) {
    override fun convert(helper: BaseViewHolder, item: StaffInfo?) {
        if (item == null) return
        // Staff show visitor and order counts, so customNum 5 and orderNum 2 give 访客5 | 订单数2.
        // Other entries show their creation time, formatted by TimeUtil.
        val desc = if (item.isStaff) {
            "访客${item.customNum} | 订单数${item.orderNum}"
        } else TimeUtil.getMMddCreateTime(item.createTime)
        ImageProxy.loadOssTumbnailAsCircleCrop(item.staffIcon, helper.getView(R.id.iss_iv_icon), 40)
        helper.setText(R.id.iss_tv_name, item.staffName)
            .setText(R.id.iss_tv_desc, desc)
            .setGone(R.id.iss_iv_right, item.isStaff)
            .setGone(R.id.iss_tv_tag, !item.groupName.isNullOrEmpty())
            .setText(R.id.iss_tv_tag, item.groupName)
    }
}
