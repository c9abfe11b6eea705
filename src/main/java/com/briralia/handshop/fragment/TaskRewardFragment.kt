/*
 * Shows reward totals for the current user's organisation above three tabbed lists of rewards
 * filtered by status. Totals are fetched again on every onResume, while initView builds the tabs
 * once; start opens the fragment inside a generic container activity.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.databinding.LayoutTaskRewardBinding
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.task.TotalReward
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.modle.formatPrice
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.utils.newInstance

//任务奖励
class TaskRewardFragment : BaseVMDBFragment<BaseVM, LayoutTaskRewardBinding>() {

    // 获取任务奖励统计
    fun getTotalReward() {
        // Totals are requested by the logged-in user's orgId and both amounts are formatted as
        // prices; only success is handled here.
        HttpApiService.api.rewardAmountStatistics(AccountHelper.getUser().orgId)
            .lifecycleRequest(lifecycle).subscribe(object : RequestObserver<TotalReward>() {
                override fun onSucceed(data: TotalReward) {
                    binding.tvTotalRewardAmount.text = data.totalRewardAmount.formatPrice()
                    binding.tvTotalUnReachAmount.text = data.totalUnReachAmount.formatPrice()
                }
            })
    }

    /**
     * Refetching on each resume keeps the totals current after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        getTotalReward()
    }

    override fun initView() {
        super.initView()
        DiyTabHelper(binding.mViewPager, binding.slidingTabLayout, childFragmentManager).apply {
            val updateTab = ArrayList<DiyTabItem>()
            updateTab.add(DiyTabItem().apply {
                args = Bundle().apply {
                    // STATUS is passed to each ListFragment: -1 for all, 2 for received, 1 for not
                    // yet received.
                    putInt("STATUS", -1)
                }
                title = "全部"
            })
            updateTab.add(DiyTabItem().apply {
                args = Bundle().apply {
                    putInt("STATUS", 2)
                }
                title = "已到账"
            })
            updateTab.add(DiyTabItem().apply {
                args = Bundle().apply {
                    putInt("STATUS", 1)
                }
                title = "未到账"
            })
            // args is set on every item above, so the !! cannot fail here; each tab gets a
            // ListFragment built from its own bundle.
            updateTab(updateTab) { item ->
                ListFragment::class.java.newInstance(item.args!!) { }
            }
        }
    }

    override fun layoutId() = R.layout.layout_task_reward


    companion object {
        fun start(fragmentActivity: FragmentActivity) {
            val bundle = Bundle()
            // The bundle handed to the container is empty, so the fragment gets no arguments; the
            // title is set both through CommonAct.obtainIntent and putCommTitle.
            val result = ActivityResultUtil(fragmentActivity)
            val intent = SampleFragmentContainerActivity::class.java.intent(fragmentActivity)
            CommonAct.obtainIntent(intent, TaskRewardFragment::class.java, bundle, "任务奖励")
            intent.putCommTitle("任务奖励")
            // The result is subscribed to but not used.
            result.startForResult(intent).subscribe()


        }
    }
}
