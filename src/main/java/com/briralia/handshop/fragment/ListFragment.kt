/*
 * Shows a paged list of task rewards for the current user's organization, filtered by the status
 * passed in the fragment arguments. initView reads STATUS once and every loadData request sends
 * it, so initView has to run before the first load. Results go to refreshing, and any error code
 * goes to refreshingFail. The adapter fills each row with the title, a reward type label, a red
 * plus sign before the formatted amount and a payout line built from giveStatus and giveTime.
 */
package com.briralia.handshop.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.databinding.ItemTaskRewardBinding
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.task.TaskReward
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleRequest

class ListFragment : ListViewFragment<TaskReward, IPresenter<Any>>() {

    var status : Int? = null

    override fun initView() {
        super.initView()
        // Bundle.getInt gives 0 when STATUS is missing, and loadData treats 0 as no status filter.
        status = requireArguments().getInt("STATUS")
        refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // A positive status is sent as the filter, and zero or less is sent as null, so STATUS 2
        // sends 2 while STATUS 0 asks for every status; the third argument is always null and each
        // page holds 20 rows.
        HttpApiService.api.rewardAmounts(
            AccountHelper.getUser().orgId,
            if (status!! > 0) status else null,
            null,
            pageIndex,
            20
        ).lifecycleRequest(lifecycle).subscribe(object : RequestObserver<ArrayList<TaskReward>>() {
            override fun onSucceed(data: ArrayList<TaskReward>) {
                refreshing(data)
            }

            override fun onError(code: Int, msg: String?) {
                refreshingFail()
            }
        })
    }



    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return AdapterHelper.createAdapter(
            R.layout.item_task_reward,
            null,
        ) { mViewHoder: MViewHoder, item: TaskReward ->


            mViewHoder.getBinding<ItemTaskRewardBinding>()?.apply {

                tvTaskTitle.text  = item.title
                // Codes 1 to 3 map to the target, share and promotion reward labels, and any other
                // code shows --.
                tvType.text = when(item.rewardCashType){
                    1 -> "指标奖励"
                    2 -> "瓜分奖励"
                    3 -> "推广奖励"
                    else -> "--"
                }

                // Only the plus sign gets the 17f size and red color; the formatted amount is
                // appended without a span.
                tvReward.text = TextSpanHelper.newInstance()
                    .append(TextSpanHelper.createSpanText("+",17f,ColorUtil.getColor(R.color.red_f0142d)))
                    .append(item.rewardAmount.formatPrice()).build()

                // judge receives the giveStatus check, the give time in yyyy.M.d HH:mm followed by
                // 到账, and the pending text 待发放.
                tvStatus.text = judge(item.giveStatus.isTrue(),TimeUtil.formatTime("yyyy.M.d HH:mm",item.giveTime) + "到账","待发放")

            }
        }
    }

}
