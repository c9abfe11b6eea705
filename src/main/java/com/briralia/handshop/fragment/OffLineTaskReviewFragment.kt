/*
 * Shows one task's title, reward type and cycle, plus a button that opens its detail page in
 * WebActivity. It also shows three tabs, each holding a ReviewTargetListFragment that gets the
 * task id and a STATUS of 1, 2 or 3. The companion's start-by-id fetches the task detail and then
 * calls the Task overload. That overload puts the task under "data" in a
 * SampleFragmentContainerActivity intent and launches it through ActivityResultUtil. initView
 * reads the task back from its arguments under the same key.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.LayoutStaffUploadTaskInfoBinding
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.Task
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.task.CreateTaskVM
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.putCommTitle

class OffLineTaskReviewFragment : BaseVMDBFragment<BaseVM, LayoutStaffUploadTaskInfoBinding>() {
    override fun initView() {
        super.initView()
        // The key "data" must match the one the companion's start uses when it fills the bundle.
        val reviewTaskInfo: Task? = requireArguments().getParcelable("data")
        binding.run {
            // The labels are filled only when a task was passed in; otherwise they keep the values
            // from the layout.
            reviewTaskInfo?.let {
                tvTitle.text = reviewTaskInfo.title
                labelRewardType.text = CreateTaskVM.rewardName(reviewTaskInfo.rewardType)
                labelCycle.text = reviewTaskInfo.cycleDes()
            }
            // Passes the task exactly as read, which may be null, to build the detail page URL.
            btnDetails.onClick {
                WebActivity.start(
                    requireActivity(),
                    WebUrlHelper.getSortTaskDetailUrl(reviewTaskInfo), true
                )
            }

            // Each DiyTabItem carries a title and an args bundle, and the trailing lambda turns
            // each item into the fragment for that tab.
            DiyTabHelper(mViewPager, slidingTabLayout, childFragmentManager).updateTab(
                ArrayList<DiyTabItem>().apply {
                    add(DiyTabItem().apply {
                        args = Bundle().apply {
                            putInt("STATUS", 1)
                            // Requires a task with a non-null id; the same holds for the other two
                            // tabs.
                            putLong("ID", reviewTaskInfo?.id!!)
                        }
                        title = "未审核"
                    })


                    // The three tabs differ only in their STATUS value (1, 2, 3) and title, in
                    // this order.
                    add(DiyTabItem().apply {
                        args = Bundle().apply {
                            putInt("STATUS", 2)
                            putLong("ID", reviewTaskInfo?.id!!)
                        }
                        title = "已通过"
                    })
                    add(DiyTabItem().apply {
                        args = Bundle().apply {
                            putInt("STATUS", 3)
                            putLong("ID", reviewTaskInfo?.id!!)
                        }
                        title = "已拒绝"
                    })
                }
            ) {
                // The item's args bundle becomes the list fragment's arguments; all three items
                // set args above.
                return@updateTab ReviewTargetListFragment::class.java.newInstance(it.args!!) {}

            }
        }
    }

    override fun layoutId(): Int = R.layout.layout_staff_upload_task_info

    companion object {

        /**
         * Loads the full task, with the request bound to the activity's lifecycle, and then hands
         * it to the Task overload.
         */
        fun start(fragmentActivity: FragmentActivity, taskId: Long) {
            HttpApiService.api.getTaskDetail(taskId)
                .lifecycleRequest(fragmentActivity.lifecycle)
                .baseSub(object : BaseObserver<Data<TaskCenterContentModel>>(fragmentActivity, true, true) {
                    override fun fire(value: Data<TaskCenterContentModel>) {
                        // The base handling runs before navigation.
                        super.fire(value)
                        start(fragmentActivity, value.data.task)
                    }
                })

        }


        fun start(fragmentActivity: FragmentActivity, reviewTaskInfo: Task) {

            val bundle = Bundle()
            val util = ActivityResultUtil(fragmentActivity)
            // Builds the container intent for this activity, and the apply block fills and
            // launches it.
            SampleFragmentContainerActivity::class.java.intent(fragmentActivity).apply {
                bundle.putParcelable("data", reviewTaskInfo)
                // Registers this fragment class, the bundle and the title on the intent being
                // built.
                CommonAct.obtainIntent(
                    this,
                    OffLineTaskReviewFragment::class.java,
                    bundle,
                    "线下指标考核"
                )
                // The same title is also set through putCommTitle.
                this.putCommTitle("线下指标考核")
                // The subscription has no handler, so any result that comes back is ignored.
                util.startForResult(this).subscribe()
            }

        }
    }
}
