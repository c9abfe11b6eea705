/*
 * Shows a paged ranking of popularity entries for one activity, rendered by
 * PopularityPartakeAdapter. The ListViewFragment base calls loadData with a page index. Each page
 * of 20 rows is requested with the activityId from the arguments and passed to refreshing, and a
 * failed request goes to refreshingFail. A title bar action opens a web page for the popularity
 * agreement.
 */
package com.briralia.handshop.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.activityplan.PopularityRewardInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.handshop.view.TitleBar

class GetPopularityPartakeDetailFragment : ListViewFragment<PopularityRewardInfo, IPresenter<*>>() {
    override fun layoutId(): Int {
        return R.layout.fragment_get_popularity_partake_detail
    }

    private var activityId: Long = 0L
    override fun initView() {
        super.initView()
        // Falls back to 0 when no arguments were supplied.
        activityId = arguments?.getLong(EXTRA_ACTIVITY_ID) ?: 0L
        requireView().findViewById<TitleBar>(R.id.titleBar).setTvOperation("人气值说明") {
            WebActivity.start(
                activity,
                WebUrlHelper.AGREEMENT_POPULARITY_PROTOCOL.value,
                WebUrlHelper.AGREEMENT_POPULARITY_PROTOCOL.key
            )
        }
        // Uses the dp_01 dimension as the only non-zero spacing value between rows.
        recycleView.addItemDecoration(SpaceItemDecoration(0,0,0,resources.getDimensionPixelOffset(R.dimen.dp_01)))
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService
            .createLifecycleRequest(
                HttpApiService.api.getPopularityRankList(pageIndex, 20, activityId),
                lifecycle
            )
            .subscribe(object : RequestObserver<List<PopularityRewardInfo>>() {
                override fun onSucceed(data: List<PopularityRewardInfo>?) {
                    // A null list is passed through as is, leaving empty-page handling to
                    // refreshing.
                    refreshing(data)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            })

    }


    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return mAdapter
    }

    /**
     * Lazy, so getAdapter returns one shared instance on every call.
     */
    private val mAdapter by lazy { PopularityPartakeAdapter() }


    companion object {
        const val EXTRA_ACTIVITY_ID = "activityId"
    }

}
