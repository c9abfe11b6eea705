/*
 * Shows the screen where a staff member reports progress on one task target: a completed count, a
 * remark and picked images. The task and target arrive as parcelable arguments, written by the
 * companion `start` and read back in `initView`. `initView` shows the pending-review count and
 * fills the header. The submit button then runs one Rx chain: validate the count, upload the
 * media, then post an `UploadTaskInfo` built from both models and the current user.
 * `setHeaderInfo` is kept in the companion so it can fill any `LayoutUploadTaskHeaderBinding` from
 * a task.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.databinding.LayoutUploadTaskDataBinding
import com.briralia.handshop.databinding.LayoutUploadTaskHeaderBinding
import com.briralia.handshop.ext.join
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.toException
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.task.sort_task.vm.StaffSortTaskListVM
import com.briralia.handshop.task.task_target.model.TaskTarget
import com.briralia.handshop.task.task_target.model.UploadTaskInfo
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.request
import com.briralia.handshop.utils.visible
import io.reactivex.Observable

/**
 * 员工-目标任务提交
 */
class TaskSubmitForReviewFragment : BaseVMDBFragment<BaseVM, LayoutUploadTaskDataBinding>() {
    /**
     * Both models stay null until `initView` reads them, and later steps force-unwrap them, so the
     * launcher must always supply both.
     */
    var taskInfo: TaskCenterContentModel? = null
    var taskTarget: TaskTarget? = null
    override fun layoutId(): Int = R.layout.layout_upload_task_data
    override fun initView() {
        super.initView()
        // These keys must match the ones `start` writes into the argument bundle.
        taskInfo = requireArguments().getParcelable("TASK_INFO")
        taskTarget = requireArguments().getParcelable("TASK_TARGET")
        binding.run {
            tvTitle.text = taskTarget?.displayTitle()
            etFinishCount.inputType = InputType.TYPE_CLASS_NUMBER
            etFinishCount.filters = arrayOf<InputFilter>(MoneyInputFilter(5, 0))
            //1:某员工某目标项待审核数量查询
            HttpApiService.api
                    .getReviewNum(taskTarget?.id)
                    .lifecycleRequest(lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>() {
                        override fun onSucceed(data: JsonNode) {
                            // The response body is expected to be a bare JSON integer; a node of 3
                            // becomes "3", then 3, and the label shows, while 0 hides it.
                            val reviewNum = data.toString().toInt()
                            tvReviewCount.visible(reviewNum > 0)
                            tvReviewCount.text = "待审核数量$reviewNum"
                        }
                    })
            //2:上传明细
            layoutUploadDetails.onClick {
                // The record screen is opened with the same two models this screen received.
                TaskSubmitRecordFragment.start(requireActivity(), taskInfo!!, taskTarget!!)
            }
            // The header is filled once, from the force-unwrapped arguments.
            setHeaderInfo(headerView, taskInfo!!, taskTarget!!)
            tvFinishCount.text = TextSpanHelper.newInstance()
                    .append("*", TextSpanHelper.createForegroundColorSpan("#F0142D"))
                    .append("请输入本次完成的数量:").build()

            // The count text is read once per tap, before the chain starts, so the validation step
            // and the request body both use the same value.
            btnSubmit.onClick {
                val taskCount = etFinishCount.text.toString().trim()
                Observable.just(true)
                        .map {
                            // Throwing here sends the error to the observer and stops the chain
                            // before any upload, so "" and "0" are rejected while "12" passes to
                            // the upload.
                            if (taskCount.isEmpty() || taskCount.toInt() <= 0) {
                                throw "请填写有效的数量".toException()
                            }
                        }
                        .flatMap { imagesPickView.uploadMediaItems() }
                        .flatMap { imgList ->
                            HttpApiService.api
                                    .submitTaskForReview(UploadTaskInfo().also {
                                        it.detailId = taskTarget?.id//目指标主键
                                        it.taskId = taskInfo?.task?.id
                                        it.topOrgId = taskInfo?.task?.orgId//企业id
                                        it.quotaId = taskTarget?.quotaId//店员明细指标id
                                        it.bossOrgId = taskInfo?.bossOrgId//店老板id
                                        it.staffOrgId = AccountHelper.getUser().orgId//店员id
                                        it.completeNum = taskCount.toInt()//完成数量
                                        it.remark = etDesc.text.toString()//备注
                                        // The uploaded image references are joined with commas,
                                        // and an empty string is used when `join` yields null.
                                        it.taskImg = imgList.join(",") ?: ""//图片列表
                                    })
                                    .request()
                        }
                        .lifecycleNor(lifecycle)
                        .subscribe(ReviewSubmitObserver(this@TaskSubmitForReviewFragment, requireContext()))
            }
        }

    }

    companion object {
        /**
         * Wraps this fragment in `SampleFragmentContainerActivity` through
         * `CommonAct.obtainIntent`, passing the bundle and the screen title.
         */
        fun start(fragmentActivity: FragmentActivity, taskInfo: TaskCenterContentModel,
                  tastTarget: TaskTarget) {
            val argument = Bundle()
            val resultUtils = ActivityResultUtil(fragmentActivity)
            val value = SampleFragmentContainerActivity::class.java.intent(fragmentActivity)
            value.apply {
                argument.putParcelable("TASK_INFO", taskInfo)
                argument.putParcelable("TASK_TARGET", tastTarget)
                CommonAct.obtainIntent(value, TaskSubmitForReviewFragment::class.java, argument, "上传任务内容")
                this.putCommTitle("上传任务内容")
            }
            // The result stream is subscribed with no handlers, so any returned result is ignored
            // here.
            resultUtils.startForResult(value).subscribe()
        }

        fun setHeaderInfo(binding: LayoutUploadTaskHeaderBinding, taskInfo: TaskCenterContentModel,
                          tastTarget: TaskTarget) {
            binding.run {
                ivHeadIcon.loadImage(taskInfo.bossOrgInfo?.logo, radius = 20f)
                tvOrgName.text = taskInfo.bossOrgInfo?.orgName
                // The cycle label is hidden, but its text is still set, so showing it again needs
                // only a visibility change.
                labelCycle.visible(false)
                labelCycle.text = taskInfo.task.cycleDes()
                tvTaskTitle.text = taskInfo.task.title
                tvTime.text = StaffSortTaskListVM.getTaskCycleTime(taskInfo.task)

            }
        }
    }
}
