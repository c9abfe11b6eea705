/*
 * Shows the submission records for one task target and opens the detail of a record when it is
 * tapped. start puts the task and the target into a bundle under "TASK_INFO" and "TASK_TARGET" and
 * launches a container activity that hosts this fragment under the title 提交明细. initView reads both
 * back before anything else uses them, sets up the header and the item clicks, and turns off
 * load-more. loadData then fetches the whole list in one request and passes it to refreshing.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.databinding.ItemUploadTaskRecordBinding
import com.briralia.handshop.databinding.LayoutSubmitRecordBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.task.task_target.model.TaskTarget
import com.briralia.handshop.task.task_target.model.UploadTaskInfo
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.putCommTitle

class TaskSubmitRecordFragment : ListViewFragment<UploadTaskInfo, IPresenter<Any>>() {

    var taskInfo: TaskCenterContentModel? = null
    var taskTarget: TaskTarget? = null

    companion object {
        fun start(
            fragmentActivity: FragmentActivity,
            taskInfo: TaskCenterContentModel,
            tastTarget: TaskTarget,
        ) {
            val bundle = Bundle()
            val util = ActivityResultUtil(fragmentActivity)
            val intent = SampleFragmentContainerActivity::class.java.intent(fragmentActivity)
            bundle.run {
                putParcelable("TASK_INFO", taskInfo)
                putParcelable("TASK_TARGET", tastTarget)
            }

            CommonAct.obtainIntent(intent, TaskSubmitRecordFragment::class.java, bundle, "提交明细")
            intent.putCommTitle("提交明细")
            val observable = util.startForResult(intent)
            // The stream is subscribed with no handlers, so whatever result the container returns
            // is not used here.
            observable.subscribe()
        }
    }

    override fun layoutId() = R.layout.layout_submit_record

    override fun getAdapter(): BaseQuickAdapter<*, *> = AdapterHelper.createAdapter(
        R.layout.item_upload_task_record, null
    ) { mViewHoder: MViewHoder, item: UploadTaskInfo ->
        mViewHoder.getBinding<ItemUploadTaskRecordBinding>()?.run {
            tvSubmitTime.text = "提交时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", item.createTime)
            tvFinishCount.text = "完成数量：" + item.completeNum
            // Status 1 shows 审核中 (under review) and 2 shows 通过 (passed); any other value, such as
            // 0 or 3, falls through to 未通过 (not passed).
            labelStatus.text = when (item.status) {
                1 -> "审核中"
                2 -> "通过"
                else -> "未通过"
            }
        }
    }

    override fun initView() {
        super.initView()

        val bundle = requireArguments()
        // These keys must match the ones written in start; if the fragment is opened without them,
        // both fields stay null and the !! in the header setup throws.
        taskInfo = bundle.getParcelable("TASK_INFO")
        taskTarget = bundle.getParcelable("TASK_TARGET")

        adapter.setOnItemClickListener { adapter, view, position ->
            UploadTaskDetailFragment.start(
                requireActivity(), (adapter.getItem(position) as UploadTaskInfo).also {
                    // This sets the target's display name on the adapter's own item object before
                    // handing it over, so the detail screen can show which quota it belongs to.
                    it.quotaName = taskTarget?.displayName()
                })
        }

        // loadData ignores pageIndex and gets every record in one response, so there is no next
        // page to load.
        refreshLayout.isEnableLoadMore = false
        val binding: LayoutSubmitRecordBinding? = content.getBinder(this)
        binding?.run {
            TaskSubmitForReviewFragment.setHeaderInfo(headerView, taskInfo!!, taskTarget!!)
            tvTitle.text = taskTarget?.displayTitle()
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)

        // Both ids may be null when passed; the request is tied to the fragment lifecycle through
        // lifecycleRequest.
        HttpApiService.api.submitTaskList(taskTarget?.quotaId, taskInfo?.task?.id).lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<ArrayList<UploadTaskInfo>>() {
                override fun onSucceed(data: ArrayList<UploadTaskInfo>?) {
                    refreshing(data)
                }

                override fun onError(code: Int, msg: String?) {
                    // Any error code ends the refresh as failed, and the list keeps its current
                    // state.
                    refreshingFail()
                }
            })
    }
}
