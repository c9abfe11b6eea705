/*
 * Shows a staff's task list. Each row binds a task model and expands its staff quota entries into
 * reusable reward sub-views. Taps on the cycle, rank and reward labels are sent to a time picker,
 * a ranking page or a reward page. Loading starts only when the activity-scoped TaskCenterVM emits
 * the boss org info, which is first copied into this fragment's VM. A cycle picked in the dialog
 * replaces that row's model in place.
 */
package com.briralia.handshop.task.sort_task.fra

import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommissionActivity
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.databinding.ItemStaffSortTaskListBinding
import com.briralia.handshop.databinding.ItemStaffSortTaskListRewardBinding
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.helper.StaffFunctionHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM
import com.briralia.handshop.task.task_target.fra.TaskTargetManagerFragment
import com.briralia.handshop.task.task_target.model.TaskTime
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.TaskCenterVM
import com.briralia.url.TaskUrl

class StaffSortTaskListFra : BaseSortTaskListFra<StaffSortTaskListVM>() {
    /**
     * Scoped to the activity, so the org info here is the same instance other fragments of that
     * activity see.
     */
    private val taskCenterVM: TaskCenterVM by activityViewModels()

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        val listAdapter = object :
            BaseAdapter<TaskCenterContentModel>(R.layout.item_staff_sort_task_list) {
            // Child ids must be registered here, or the item-child listener set on the adapter
            // below never receives their taps.
            override fun convert(helper: MViewHoder, item: TaskCenterContentModel) {
                helper.run {
                    addOnClickListener(R.id.tv_cycle)
                    addOnClickListener(R.id.tv_my_rank)
                    //我的奖励
                    addOnClickListener(R.id.tv_my_reward)
                }
                helper.itemView.getBinder<ItemStaffSortTaskListBinding>()?.run {
                    data = item
                    vm = this@StaffSortTaskListFra.vm

                    // Non-stage cycles can be edited and show a down arrow. Stage rows clear the
                    // drawable, because a recycled view may still carry the arrow from an earlier
                    // row.
                    if (item.task.cycle != CreateTaskIFace.TaskCycle.CYCLE_STAGE.value) {
                        ViewUtils.setTextDrawableRight(
                            requireContext(),
                            tvCycle,
                            R.drawable.img_staff_sort_task_arrow_down
                        )
                    }else{
                        tvCycle.setCompoundDrawables(null,null,null,null)
                    }
                    // Called before staffQuotaList is read, so the list used below matches this
                    // item.
                    item.collectDataStaffQuota()
                    // Hides surplus children left over from a recycled row. For example, with 3
                    // existing reward views and 1 quota entry, children 1 and 2 are hidden.
                    if (item.staffQuotaList.size < layoutTarget.childCount) {
                        for (index in item.staffQuotaList.size until layoutTarget.childCount) {
                            layoutTarget.getChildAt(index)?.visibility = false.visible
                        }
                    }
                    // Reuses existing children by index and inflates only past the current child
                    // count. As a result, layoutTarget grows but never removes views, and each
                    // reused view is shown again.
                    item.staffQuotaList.forEachIndexed { index, staffTaskTarget ->
                        val targetView = if (index >= layoutTarget.childCount) {
                            val targetView =
                                R.layout.item_staff_sort_task_list_reward.inflate(layoutTarget, false)
                            layoutTarget.addView(targetView)
                            targetView
                        } else {
                            layoutTarget.getChildAt(index)
                        }
                        targetView.visibility = true.visible
                        targetView.getBinder<ItemStaffSortTaskListRewardBinding>()?.run {
                            taskModel = item
                            this.data = staffTaskTarget
                            vm = this@StaffSortTaskListFra.vm
                            // The click handler is set again on every bind so it captures this
                            // row's item and quota, not those of a previously bound row.
                            btnToComplete.onClick {
                                //立即完成
                                StaffFunctionHelper.takeTask(
                                    requireActivity(),
                                    item,
                                    staffTaskTarget
                                )
                            }
                        }
                    }
                }
            }
        }
        // Looks up the item by adapter position. If the item is not a TaskCenterContentModel, the
        // tap is ignored.
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? TaskCenterContentModel ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_cycle -> {
                    //阶段周期不可修改，直接返回
                    if (item.task.cycle == CreateTaskIFace.TaskCycle.CYCLE_STAGE.value) return@setOnItemChildClickListener
                    // The dialog subscription is tied to the fragment lifecycle. The org id is
                    // passed as null if the org info has not been emitted yet.
                    TaskTargetManagerFragment.showTaskTimePickDialog(
                        requireActivity(),
                        item.task.sourceId,
                        item.task.isClose,
                        TaskTime(item.task.startTime, item.task.endTime, item.task.cycle),
                        taskCenterVM.bossOrgInfoLD.value?.id
                    )
                        .lifecycleNor(lifecycle)
                        .baseSub(object : BaseObserver<TaskCenterContentModel>(requireContext(), false, true) {
                            override fun fire(value: TaskCenterContentModel) {
                                super.fire(value)
                                // Replacing the entry and notifying only this position rebinds
                                // just that row. The position is the one captured when the click
                                // happened.
                                adapter.data[position] = value
                                adapter.notifyItemChanged(position)
                            }
                        })
                }
                R.id.tv_my_rank -> {
                    //工单数小于等于0不跳转
                    if (item.staffTask.completeQuotaNum <= 0) return@setOnItemChildClickListener
                    // A task without an id cannot be ranked, so the tap is dropped.
                    val id = item.task.id ?: return@setOnItemChildClickListener
                    TaskUrl.toStaffMissionRanking(requireActivity(), id, vm.bossOrgInfo.id)
                }
                R.id.tv_my_reward -> {
                    // Integral rewards open the points page with the inverted header-label flag.
                    // If the org info is still null, the tap is ignored. Any other reward type
                    // opens the commission page.
                    if (item.task.rewardType == CreateTaskIFace.RewardType.INTEGRAL.type) {
                        TaskUrl.toMyPoints(
                            requireActivity(),
                            !item.task.isShowHeaderLabel,
                            taskCenterVM.bossOrgInfoLD.value ?: return@setOnItemChildClickListener
                        )
                    } else {
                        CommissionActivity.start(requireActivity())
                    }
                }
            }
        }
        return listAdapter
    }

    override fun initView() {
        super.initView()
        // Each org info emission is stored on the VM before loadData(1) runs. This way,
        // vm.bossOrgInfo is set by the time the rank click reads its id, and the list reloads from
        // page 1 for the new org.
        taskCenterVM.bossOrgInfoLD.stickyObserve(this) {
            vm.bossOrgInfo = it
            loadData(1)
        }
    }

    override fun obtainVM(): StaffSortTaskListVM {
        return StaffSortTaskListVM::class.java.viewModel(this).apply {
            // Puts the VM into staff mode before the fragment uses it.
            isFromStaff().value = true
        }
    }
}
