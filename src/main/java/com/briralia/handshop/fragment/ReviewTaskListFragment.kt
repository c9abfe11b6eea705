/*
 * Lists offline tasks that have entries awaiting review, fetching the whole list in one request
 * keyed on whether the account is staff. Each row shows the title, audit count, reward type name
 * and cycle description. Tapping a row opens `OffLineTaskReviewFragment` for that task. The static
 * `start` hosts this fragment inside `SampleFragmentContainerActivity`.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.databinding.ItemOffLineTaskTargetVerifyBinding
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Task
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.task.CreateTaskVM
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.putCommTitle

class ReviewTaskListFragment : ListViewFragment<Task, IPresenter<Any>>() {
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // The staff flag from `AccountHelper` is converted with `getIntValue` before being sent.
        // `pageIndex` plays no part in the request.
        lifecycleRequest(HttpApiService.api.totalReviewTaskList(AccountHelper.isFromStaff().getIntValue()),lifecycle).subscribe(object :RequestObserver<ArrayList<Task>>(){
            override fun onSucceed(data: ArrayList<Task>) {
                refreshing(data)
            }

            override fun onError(code: Int, msg: String?) {
                refreshingFail()
            }
        })
    }

    override fun initView() {
        super.initView()
        // The whole list arrives in one response, so paging is turned off.
        refreshLayout.setEnableLoadMore(false)
        // The listener is attached after `super.initView()`, which is where `adapter` is
        // presumably available.
        adapter.setOnItemClickListener{ quickAdapter, _, position ->
            val info = quickAdapter.getItem(position) as Task
            OffLineTaskReviewFragment.start(requireActivity(),info);
        }
    }
        
        override fun getAdapter(): BaseQuickAdapter<*, *> = AdapterHelper.createAdapter<Task>(R.layout.item_off_line_task_target_verify, null){holder,it->
        holder.withBinding<ItemOffLineTaskTargetVerifyBinding> {
            tvTitle.text=it.title
            // The status label shows `auditNum` followed by the fixed Chinese suffix.
            tvStatus.text="${it.auditNum}条审核"
            // The reward type code is turned into display text by `CreateTaskVM.rewardName`.
            labelRewardType.text= CreateTaskVM.rewardName(it.rewardType)
            labelCycle.text=it.cycleDes()

        }
    }

    companion object {
        /**
         * Passes an empty bundle, because this fragment reads no arguments. The same title string
         * goes to `obtainIntent` and to `putCommTitle`. The empty `subscribe()` starts the
         * activity and discards its result.
         */
        fun start(fragmentActivity: FragmentActivity) {
            val bundle = Bundle()
            ActivityResultUtil(fragmentActivity).startForResult(
                SampleFragmentContainerActivity::class.java.intent(fragmentActivity).also {
                    CommonAct.obtainIntent(
                        it,
                        ReviewTaskListFragment::class.java,
                        bundle,
                        "线下指标审核"
                    )
                }.apply { putCommTitle("线下指标审核") })
                .subscribe()
        }
    }
}
