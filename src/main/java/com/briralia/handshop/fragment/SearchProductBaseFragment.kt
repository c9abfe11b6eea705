/*
 * Paged list of online products for search screens: loadData sends momentProductReqData to
 * queryOnlineProducts and passes the parsed "data" array to refreshing. Subclasses fill in the
 * request through search. They can inspect the raw response in onLoadSuccess, which runs before
 * the list is parsed. isAutoLoad decides whether loading starts on resume.
 */
package com.briralia.handshop.fragment

import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Classification
import com.briralia.handshop.modle.dynamic.MomentProductReqData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.JacksonUtil

abstract class SearchProductBaseFragment : ListViewFragment<OnlineProductInfo?, IPresenter<Any?>?>() {
    var momentProductReqData: MomentProductReqData = MomentProductReqData()
    var isAutoLoad: Boolean = false

    open fun search(
        strContent: String,
        hasAll: Boolean,
        isSeckill: String,
        classification: Classification?,
    ) {
    }

    override fun loadDataOnResume(): Boolean {
        // When auto-loading is off, isInit is still set before the method declines to load.
        if (!isAutoLoad) {
            isInit = true
        }
        return isAutoLoad
    }

    override fun autoRefresh() {
        loadData(1)
    }

    override fun loadData(pageIndex: Int) {
        // The request and the page controller get the same page index so that paging stays in
        // step.
        momentProductReqData.setPageIndex(pageIndex)
        pageController.setPageIndex(pageIndex)
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.queryOnlineProducts(momentProductReqData), lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode?>(getContext(), false, true) {
                override fun onError(code: Int, msg: String) {
                    this@SearchProductBaseFragment.refreshingFail()
                }

                override fun onSucceed(data: JsonNode?) {
                    // A null body ends the refresh with no list.
                    if (data == null) {
                        this@SearchProductBaseFragment.refreshing(null)
                        return
                    }
                    this@SearchProductBaseFragment.onLoadSuccess(pageIndex, data)
                    var list: MutableList<OnlineProductInfo?>? = null
                    // A response without a "data" field passes a null list to refreshing.
                    if (data.has("data")) {
                        list = JacksonUtil.readCollectionValue(
                            data.get("data").toString(),
                            ArrayList::class.java, OnlineProductInfo::class.java
                        )
                    }
                    // Page 1 reports the Refreshing state; later pages pass the layout's current
                    // state, such as loading more.
                    this@SearchProductBaseFragment.refreshing(
                        list, if (pageIndex == 1) RefreshState.Refreshing else this@SearchProductBaseFragment.refreshLayout.getState()
                    )
                }
            })
    }

    /**
     * 数据请求结果
     */
    open fun onLoadSuccess(paeIndex: Int, data: JsonNode) {
    }
}
