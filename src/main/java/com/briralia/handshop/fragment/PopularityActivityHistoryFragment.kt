/*
 * Shows the history of past popularity activities as one list with no paging. Each loadData call
 * sends a single request tied to the fragment lifecycle and passes the result to the base list
 * through refreshing, or ends the refresh through refreshingFail on error. Tapping a row opens
 * that activity's detail page in WebActivity.
 */
package com.briralia.handshop.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.PopularityActivityHistoryInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.view.SpaceItemDecoration

class PopularityActivityHistoryFragment : ListViewFragment<PopularityActivityHistoryInfo, IPresenter<*>>(), BaseQuickAdapter.OnItemClickListener {

    /**
     * The adapter is built on first access and registers this fragment as its item click listener.
     */
    private val mAdapter by lazy {
        PopularityActivityHistoryAdapter().apply { setOnItemClickListener(this@PopularityActivityHistoryFragment) }
    }

    override fun initView() {
        super.initView()

        // Load-more is turned off because the request takes no page index.
        refreshLayout.setEnableLoadMore(false)
        // The dp_10 offset is passed as the last two of SpaceItemDecoration's four arguments, and
        // the first two stay 0.
        resources.getDimensionPixelOffset(R.dimen.dp_10).run {
            recycleView.addItemDecoration(SpaceItemDecoration(0, 0, this, this))
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // pageIndex is not sent, so every refresh fetches the same full history.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getPopularityActivityHistory(), lifecycle)
                .subscribe(object : RequestObserver<List<PopularityActivityHistoryInfo>>() {
                    override fun onSucceed(result: List<PopularityActivityHistoryInfo>?) {
                        refreshing(result)
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // The base handling runs first, and then the list leaves its refreshing
                        // state.
                        refreshingFail()
                    }
                })

    }

    override fun getAdapter(): BaseQuickAdapter<*, *> = mAdapter

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter!!.data[position] as PopularityActivityHistoryInfo)?.run {
            WebActivity.start(activity, WebUrlHelper.getPopularityActivityDetailUrl(id, orgId), "详情")
        }
    }
}
