/*
 * Binds content task rows for ContentTaskListFragment, choosing between a staff and a regular item
 * layout from the fragment's vm.isFromStaff() flag. Each bind builds a fresh
 * TaskCenterContentItemVM holding the row model and the staff flag, attaches it to the binding,
 * and registers the row's buttons so their taps reach the fragment's onItemChildClick.
 */
package com.briralia.handshop.task.content_task.fra

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemContentTaskListBinding
import com.briralia.handshop.databinding.ItemStaffContentTaskListBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.vm.TaskCenterContentItemVM

class ContentTaskListAdapter(private val fragment: ContentTaskListFragment)
    : BaseQuickAdapter<TaskCenterContentModel, ContentTaskListFragment.TaskCenterContentVH>(R.layout.item_content_task_list) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ContentTaskListFragment.TaskCenterContentVH {
        // convert reads the same flag again to pick the binding class to cast to, so both reads
        // must agree; the layout given to the superclass constructor is only the regular one.
        val layoutId = if (fragment.vm.isFromStaff().value == true) R.layout.item_staff_content_task_list else R.layout.item_content_task_list
        val binder = getItemView(layoutId, parent).getBinder<ViewDataBinding>()
        return ContentTaskListFragment.TaskCenterContentVH(binder, fragment.lifecycle)
    }

    override fun convert(helper: ContentTaskListFragment.TaskCenterContentVH, item: TaskCenterContentModel) {
        helper.binding?.apply {
            lifecycleOwner = helper.lifecycle
            // A new item VM is made on every bind and replaces the one a recycled holder carried.
            val vm = TaskCenterContentItemVM()
            vm.data.value = item
            vm.isFromStaff().value = fragment.vm.isFromStaff().value
            vm.setItemView(helper.itemView)
            if(fragment.vm.isFromStaff().value ==true){//员工版
                (this as ItemStaffContentTaskListBinding).itemVM = vm
            }else{
                (this as ItemContentTaskListBinding).itemVM = vm
            }

        }
        helper.addOnClickListener(R.id.tvDes1)
        helper.addOnClickListener(R.id.btnDetail)
        helper.addOnClickListener(R.id.btnMore)
        helper.addOnClickListener(R.id.btnStartNow)
        helper.addOnClickListener(R.id.btnPromote)
    }
}
