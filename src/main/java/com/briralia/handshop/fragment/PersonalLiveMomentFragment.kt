/*
 * Reuses StaffOldHomeFragment's moments adapter and gives it two listeners: a row tap enters that
 * row's live room, and child-view taps go to dynamicListHelper.
 */
package com.briralia.handshop.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.modle.Res.AllMomentInfo

/** An org's live history; a row opens its live room. */
class PersonalLiveMomentFragment : BaseDynamicListFragment() {

    override fun getAdapter(): BaseQuickAdapter<*, *> = StaffOldHomeFragment.MomentsAdapter(null).apply {
        setOnItemClickListener { adapter, _, position ->
            val dynamicInfo = (adapter.getItem(position) as? AllMomentInfo)?.dynamicInfo ?: return@setOnItemClickListener
            DynamicListHelper.enterLiveRoom(activity, dynamicInfo.orgId, dynamicInfo.liveInfo?.id, false)
        }
        // While dynamicListHelper is null, child taps do nothing.
        setOnItemChildClickListener { adapter, view, position ->
            dynamicListHelper?.onItemChildClick(adapter, view, position, (adapter.getItem(position) as? AllMomentInfo)?.dynamicInfo)
        }
    }
}
