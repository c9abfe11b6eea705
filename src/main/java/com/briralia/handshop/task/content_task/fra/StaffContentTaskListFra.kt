/*
 * Shows the staff version of the content task list, with each row bound to its own item view model
 * through data binding. Each value from the boss org info stream is stored on the list view model,
 * and page 1 is then reloaded, because the request for the list reads that org id. The view model
 * is created with its staff flag already set to true, and each row copies that flag when it is
 * bound. Inside a row, a tap on the copy view copies the task text and a tap on the promote button
 * starts a staff share. A tap anywhere else on the row opens the task detail.
 */
package com.briralia.handshop.task.content_task.fra

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.adapter.viewholder.BaseItemAdapter
import com.briralia.handshop.databinding.ItemStaffContentTaskListBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.holder.viewholder.LifecycleCountdownVH
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.task.content_task.vm.StaffContentTaskListVM
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.ContentTaskListVM
import com.briralia.handshop.vm.TaskCenterContentItemVM

class StaffContentTaskListFra : ContentTaskListFragment() {


    override fun initView() {
        super.initView()

        // The org info must be assigned before loadData(1), because configReq reads bossOrgInfo.id
        // when it builds the request for page 1.
        taskVM.bossOrgInfoLD.stickyObserve(this) {
            (vm as? StaffContentTaskListVM)?.bossOrgInfo = it
            loadData(1)
        }
    }

    override fun obtainVM(): ContentTaskListVM {
        return viewModel<StaffContentTaskListVM>().also {
            // The flag is set here, when the view model is created, so that convert can copy it
            // into every row's item view model.
            it.isFromStaff().value = true
        }
    }

    class MViewHolder(view: View, parentLifecycle :Lifecycle) : LifecycleCountdownVH(view, parentLifecycle) {
        /**
         * Each holder creates one item view model the first time it is used and keeps it. When a
         * holder is reused for another row, convert only replaces its data.
         */
        val itemVM by lazy {
            TaskCenterContentItemVM()
        }
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        val adapter =
            object : BaseItemAdapter<TaskCenterContentModel, MViewHolder>(R.layout.item_staff_content_task_list) {
                override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): MViewHolder {
                    // The holder is given the fragment's lifecycle, which LifecycleCountdownVH
                    // receives as its parent lifecycle.
                    return MViewHolder(
                        getItemView(R.layout.item_staff_content_task_list, parent),
                        this@StaffContentTaskListFra.lifecycle
                    )
                }

                override fun convert(helper: MViewHolder, item: TaskCenterContentModel) {
                    helper.addOnClickListener(R.id.tv_copy)
                    // This id comes from the com.briralia.sswb R class, and the click handler below
                    // must compare against that same class.
                    helper.addOnClickListener(com.briralia.sswb.R.id.btnPromote)
                    // If getBinder returns null, the row is left without a binding and none of the
                    // three assignments below runs.
                    helper.itemView.getBinder<ItemStaffContentTaskListBinding>(helper.lifecycle)
                        ?.also {
                            it.itemVM = helper.itemVM
                            it.itemVM?.isFromStaff()?.value = vm.isFromStaff().value
                            it.itemVM?.data?.value = item
                        }
                }
            }

        adapter.setOnItemChildClickListener { _, view, position ->
            val model = adapter.getItem(position) as? TaskCenterContentModel ?: return@setOnItemChildClickListener


            if (view.id == R.id.tv_copy) {
                ViewUtils.copyData(model.task.content, requireContext())
                showToast("复制成功，可粘贴到朋友圈")
            } else if (view.id == com.briralia.sswb.R.id.btnPromote) {
                ContentTaskListVM.staffSharePromote(model, requireActivity())
            }
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.data[position] as? TaskCenterContentModel ?: return@setOnItemClickListener

            vm.openTaskDetail(requireActivity(), model)
        }

        return adapter
    }
}
