/*
 * Runs a three-step wizard for creating, copying or editing a sort task, with the step screens
 * (data, setting, publish) swapped into one child container. Every step screen works on the same
 * CreateSortTaskVM, reading and filling its resp object. vm.step is the 1-based current step, so
 * step n shows fragments[n-1]. Edit mode starts when the arguments carry a "data" task, which
 * startEdit supplies after fetching the task detail. Publishing checks every step's data and then
 * calls vm.release.
 */
package com.briralia.handshop.task.sort_task.fra

import androidx.fragment.app.FragmentActivity
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraCreateTaskSortBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.handleOnBackPressed
import com.briralia.handshop.ext.replace
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.fragment.NoPresenterFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM
import com.briralia.handshop.task.task_target.model.checkTaskTargets
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.startCommon

class CreateSortTaskFra : NoPresenterFragment() {
    private var binding: FraCreateTaskSortBinding? = null
    private val vm: CreateSortTaskVM by actViewModels()
    /**
     * The list order is the step order: SortTaskDataFra is step 1, SortTaskSettingFra step 2 and
     * SortTaskPublishFra step 3.
     */
    private val fragments = mutableListOf<BaseSortTaskFra>()
    override fun initView() {
        val task = arguments
                ?.getParcelable<TaskCenterContentModel>("data")

        // isEditLD is set before the binding is built, because the title text and the
        // create-and-start status both read it.
        if (task != null) {
            vm.isEditLD.value = true
            replaceTask(task)
        }
        if (task == null) {
            vm.resp.rewardType = CreateTaskIFace.RewardType.INTEGRAL.type
        }
        handleOnBackPressed {
            backHint()
        }
        // The step fragments must be in the list before showIndex(vm.step) at the end of initView,
        // or no page is shown.
        fragments.add(SortTaskDataFra::class.java.newInstance())
        fragments.add(SortTaskSettingFra::class.java.newInstance())
        fragments.add(SortTaskPublishFra::class.java.newInstance())

        this.binding = content.getBinder<FraCreateTaskSortBinding>(this)?.apply {
            this.vm = this@CreateSortTaskFra.vm
            this.vm?.resp?.proxy?.bindProxy(this@CreateSortTaskFra)
            includeTitleLayout.txtTitle.text =
                    (if (this.vm?.isEditLD?.value == true) "编辑" else "发布") + "指标任务"

            includeTitleLayout.btnBack.onClick {
                backHint()
            }
            layoutSetTaskData.isSelected = true

            tvCopy.onClick {
                copyTask()
            }
            btnNext.onClick {
                onNext()
            }
            btnCreateAndStart.onClick {
                // Create-and-start is the only button that runs timeCheck. In edit mode status is
                // set to null instead of CREATE_START.
                if (checkEveryStep() && timeCheck()) {
                    this.vm?.resp?.status =
                            if (this.vm?.isEditLD?.value == true) null
                            else CreateTaskIFace.Status.CREATE_START.value
                    this.vm?.release(this@CreateSortTaskFra)
                }
            }
            btnOnlyCreate.onClick {
                if (checkEveryStep()) {
                    // Only-create checks each step's data but skips the time window check.
                    this.vm?.resp?.status = CreateTaskIFace.Status.ONLY_CREATE.value
                    this.vm?.release(this@CreateSortTaskFra)
                }
            }
            tvForward.onClick {
                showIndex(this.vm!!.step - 1)
            }
        }
        // Shows whatever step the view model already holds, not always step 1.
        showIndex(vm.step)
    }

    private fun backHint() {
        SimpleDialog
            .buildConfirmDialog(
                null,
                "任务还未发布，返回后需要重新发布，是否确定返回?",
                "确定",
                "取消",
                requireContext()
            )
            .setCenterGravity()
            .rxShow(requireActivity())
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>() {
                // The host activity is finished only when the dialog emits true; on false the user
                // stays in the wizard.
                override fun fire(t: Boolean) {
                    if (t) {
                        requireActivity().finish()
                    }
                }
            })

    }

    private fun copyTask() {
        SelectSortTaskFra
            .start(requireActivity())
            .lifecycleNor(lifecycle)
            .subscribe {
                val task = it as TaskCenterContentModel
                // A copied task jumps straight to the publish step (3). Its id is cleared so the
                // copy carries no id from the source task.
                var step = CreateSortTaskVM.Step.THIRD.value
                val isStage =
                        task.task.cycle == CreateTaskIFace.TaskCycle.CYCLE_STAGE.value
                task.task.id = null
                // A stage-cycle copy has its times reset to 0 and returns to step 1, so the user
                // has to set a new time window.
                if (isStage) {
                    task.task.startTime = 0
                    task.task.endTime = 0
                    step = CreateSortTaskVM.Step.FIRST.value
                }
                replaceTask(task)
                showIndex(step)
                showToast(
                    if (isStage)
                        "复制任务成功，请确认开始和结束时间"
                    else
                        "复制任务成功"
                )
            }
    }

    private fun checkEveryStep(): Boolean {
        // all stops at the first step whose checkData fails, so later steps are not checked in
        // that call.
        return fragments.all {
            it.checkData(vm)
        }
    }

    /**
     * A start time counts as expired once it is at least a minute behind server time. Example: a
     * start 30 s in the past passes, but one 2 min in the past is rejected. A value of -1 skips
     * the check.
     */
    private fun timeCheck(): Boolean {
        if (vm.resp.cycle ==
            CreateTaskIFace.TaskCycle.CYCLE_STAGE.value
        ) {
            //阶段性任务
            val startTime = vm.resp.notNullStartTime()
            // A null end time becomes 0, and 0 is not -1. With any start time of 0 or above this
            // fails the end-after-start check, so a stage task needs an end time.
            val endTime = vm.resp.endTime ?: 0L
            if (
                startTime != -1L &&
                startTime + 60 * 1000 <= Config.serverTime()!!
            ) {
                //任务开始时间必须晚于当前时间
                showToast("任务开始时间已过期，请重新设置")
                return false
            }

            //结束时间必须大于开始时间
            if (
                endTime != -1L &&
                endTime <= startTime
            ) {
                showToast("任务结束时间不能小于开始时间")
                return false
            }
        }
        return true
    }

    /**
     * Swaps in a task as the view model's resp and rebuilds the task-object description. Target
     * hints are filled in asynchronously when checkTaskTargets emits. Reassigning binding.vm at
     * the end refreshes bound views. When called from initView the binding is still null, so that
     * last step does nothing there.
     */
    private fun replaceTask(it: TaskCenterContentModel?) {
        if (it != null) {
            val task = it.task
            vm.respLD.value = task
            task.proxy.bindProxy(this@CreateSortTaskFra)

            val propertyTextLD = vm.taskObjectTextLD
            if (propertyTextLD != null) {
                val taskObjectTarget = vm.resp?.taskObject
                propertyTextLD.value = taskObjectTarget?.proxy?.buildDes()
            }

            checkTaskTargets(vm.resp.quotaList)
                .lifecycleNor(lifecycle)
                .subscribe { t ->
                    vm.targetHintLD.value = t
                }
        }
        binding?.vm = vm
    }

    private fun onNext() {
        // vm.step is 1-based, so the current step's fragment sits at step - 1. Only that step is
        // checked before moving forward.
        val fra = fragments.safeGet(vm.step - 1)
        if (fra?.checkData(vm) == true) {
            showIndex(vm.step + 1)
        }
    }

    private fun showIndex(step: Int) {
        // vm.step is updated before the fragment lookup, so the stored step changes even when no
        // fragment exists at that index.
        if (step != vm.step) {
            vm.step = step
        }
        fragments.safeGet(step - 1)?.let {
            replace(childFragmentManager, R.id.layout_content, it)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fra_create_task_sort
    }

    companion object {
        /**
         * Fetches the task detail for taskId and, on success, opens this fragment with the result
         * under "data", the key initView reads to enter edit mode.
         */
        fun startEdit(
            act: FragmentActivity,
            taskId: Long
        ) {
            baseSub(
                HttpApiService
                    .api
                    .getTaskDetail(taskId)
                    .lifecycleRequest(act.lifecycle),
                object : BaseObserver<Data<TaskCenterContentModel>>(act, true, true) {
                    override fun fire(value: Data<TaskCenterContentModel>) {
                        super.fire(value)
                        CreateSortTaskFra::class.java.startCommon(act) {
                            it.putParcelable("data", value.data)
                        }
                    }
                }
            )
        }
    }
}
