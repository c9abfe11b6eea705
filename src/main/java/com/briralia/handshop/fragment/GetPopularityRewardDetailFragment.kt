/*
 * Shows a paged list of popularity reward winners for one activity. initView wires a title-bar
 * link to the popularity rules web page, reads the activity id from the arguments and adds a
 * divider. loadData then asks the API for the requested page, twenty rows at a time, and hands the
 * result to the list base class through refreshing or refreshingFail.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.activityplan.PopularityRewardInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.handshop.view.TitleBar
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 功能:人气点领奖详情列表
 */
class GetPopularityRewardDetailFragment : ListViewFragment<PopularityRewardInfo, IPresenter<*>>() {

    /**
     * Created once on first use, so every getAdapter call returns the same adapter instance.
     */
    private val mAdapter by lazy {
        GetPopularityRewardDetailAdapter()
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> = mAdapter

    private var activityId:Long = 0
    override fun initView() {
        super.initView()
        view!!.findViewById<TitleBar>(R.id.titleBar).setTvOperation("人气值说明") {
            WebActivity.start(activity, WebUrlHelper.AGREEMENT_POPULARITY_PROTOCOL.value, WebUrlHelper.AGREEMENT_POPULARITY_PROTOCOL.key)
        }
        // Falls back to 0 when there are no arguments; loadData sends this value, so it must be
        // set before a page is requested.
        activityId = arguments?.getLong("activityId") ?: 0L
        recycleView.addItemDecoration(SpaceItemDecoration(0, 0, 0,resources.getDimensionPixelOffset(R.dimen.dp_01)))
    }

    override fun layoutId() = R.layout.fragment_get_popularity_reward_detail

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // The request is bound to the fragment lifecycle and passes page index, page size 20 and
        // the activity id.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getPopularityRankList(pageIndex,20,activityId),lifecycle)
            .subscribe(object :RequestObserver<List<PopularityRewardInfo>>(){
                override fun onSucceed(data: List<PopularityRewardInfo>?) {
                    refreshing(data)
                }

                override fun onError(code: Int, msg: String?) {
                    // The base error handling runs first, then refreshingFail tells the list base
                    // class the page did not load.
                    super.onError(code, msg)
                    refreshingFail()
                }
            })
    }
}
