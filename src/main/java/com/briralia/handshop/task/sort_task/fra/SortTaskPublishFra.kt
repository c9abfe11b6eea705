/*
 * Shows the final summary step of sort-task creation. It reads from a CreateSortTaskVM shared at
 * activity scope, so it sees the values the other steps entered. initView binds the layout and
 * rebuilds one row for each quota target, and the wording of each row depends on the reward type.
 * checkData blocks moving on when extra reward is switched on without an amount.
 */
package com.briralia.handshop.task.sort_task.fra

import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraSortTaskPublishBinding
import com.briralia.handshop.databinding.ItemFraSortTaskPublishBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.task.sort_task.dialog.TaskObjectNameDialog
import com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.getColorIdSpan
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.showToast

class SortTaskPublishFra : BaseSortTaskFra() {

    /**
     * Because the view model is scoped to the activity, this fragment shares state with every
     * fragment in the activity that uses CreateSortTaskVM.
     */
    private val vm by activityViewModels<CreateSortTaskVM>()

    override fun initView() {
        val binding = content.getBinder<FraSortTaskPublishBinding>(this)

        // If the content has no binding, the fragment sets up neither the list nor the task-object
        // click.
        if (binding != null) {
            binding.vm = vm
            val linearSortList = binding.linearSortList
            initSortListView(linearSortList)
            binding.tvTaskObject.setTextClickListener {
                TaskObjectNameDialog().show(requireActivity())
            }
        }
    }

    private fun initSortListView(linearSortList: LinearLayout) {
        // The container is cleared first so that calling this again does not add duplicate rows.
        linearSortList.removeAllViews()
        (vm.resp as CreateContentTaskImpl).quotaList.forEachIndexed { index, target ->
            val itemView = inflate(R.layout.item_fra_sort_task_publish, linearSortList, false)?.getBinder<ItemFraSortTaskPublishBinding>(this)

            if (itemView != null) {
                // The divider line is hidden on the first row and shown on every row after it.
                itemView.line.visibility = getVisible(index > 0)
                itemView.tvTitle.text = target.displayName()
                // With reward type NONE, the text has no leading newline and states only the
                // target, for example a target of 10 and its unit. Any other type adds a newline
                // at the start plus the per-count amount, the reward and its cap.
                val isFullReward = vm.resp.rewardType == CreateTaskIFace.RewardType.NONE.type
                itemView.tvDes.text = TextSpanHelper.newInstance()
                        .append(isFullReward.judge("", "\n"))
                        .append("每人完成")
                        .append(target.quotaTarget.toString(), getColorIdSpan(R.color.colorPrimary))
                        .append(target.unit)
                        .also {
                            if (!isFullReward) {
                                it.append("，每完成")
                                        .append(target.quotaAvgCount.toString(), getColorIdSpan(R.color.colorPrimary))
                                        .append(target.unit)
                                        .append("得")
                                        .append(target.rewardAmount.toString(), getColorIdSpan(R.color.colorPrimary))
                                        .append(vm.resp.publicRewardDes(vm.resp.rewardType))
                                        .append("，上限")
                                        .append(target.rewardMax.toString(), getColorIdSpan(R.color.colorPrimary))
                                        .append(vm.resp.publicRewardDes(vm.resp.rewardType))
                            }
                        }
                        .build()
                // This tests the same condition as isFullReward: NONE text is aligned to the end,
                // and other types to the start.
                itemView.tvDes.gravity = (vm.resp.rewardType == CreateTaskIFace.RewardType.NONE.type).judge(Gravity.END, Gravity.START)


                linearSortList.addView(itemView.root)
            }
        }
    }

    /**
     * The vm parameter hides the field of the same name, but both refer to the shared
     * CreateSortTaskVM.
     */
    override fun checkData(vm: CreateSortTaskVM): Boolean {
        if (isTrue(vm.resp.extraReward)) {
            // A null amount or an amount of 0L counts as unset, shows the toast and returns false.
            // When extra reward is not switched on, the check always passes.
            val amountSet = vm.resp.extraRewardAmount != null && vm.resp.extraRewardAmount != 0L;
            if (!amountSet)
                showToast("请完善页面内容填写")
            return amountSet
        }
        return true
    }

    override fun layoutId(): Int = R.layout.fra_sort_task_publish
}
