/*
 * Binds each announcement to a data-bound list row. The default holder's view is wrapped in
 * ItemListAnnouncementBinding and returned as AnnouncementListFragment.MVH, and convert relies on
 * that cast to give each row a new TaskAnnouncementVM holding the item.
 */
package com.briralia.handshop.fragment

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemListAnnouncementBinding
import com.briralia.handshop.modle.TaskCenterAnnouncementModel
import com.briralia.handshop.vm.TaskAnnouncementVM

class AnnouncementAdapter : BaseQuickAdapter<TaskCenterAnnouncementModel, BaseViewHolder>(R.layout.item_list_announcement) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val itemView = ItemListAnnouncementBinding.bind(super.onCreateDefViewHolder(parent, viewType).itemView)
        return AnnouncementListFragment.MVH(itemView)
    }

    override fun convert(helper: BaseViewHolder, item: TaskCenterAnnouncementModel?) {
        (helper as AnnouncementListFragment.MVH).run {
            binding?.apply {
                vm = TaskAnnouncementVM().apply {
                    data.value = item
                }
            }
        }
        // The fragment's onItemChildClick matches on this same btnEdit id, so the two must stay in
        // step.
        helper.addOnClickListener(com.briralia.sswb.R.id.btnEdit)
    }
}
