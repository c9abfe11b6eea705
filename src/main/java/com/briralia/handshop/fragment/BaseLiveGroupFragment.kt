/*
 * Loads a paged list of live entries in two phases. It first requests LIVING and LIVE_PAUSE
 * entries, and once a page of those comes back shorter than pageSize, it requests TO_LIVE entries
 * from page 1 within the same request chain. loadDataSuccess puts a header item of type
 * ITEM_TYPE_HEAD in front of each phase's first non-empty result. The anonymous PageController
 * then uses RefreshState to decide whether the adapter replaces its data or appends to it.
 * reqData's liveStatus and the two header flags are shared across calls, and refresh() resets
 * them.
 */
package com.briralia.handshop.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.PageController
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.datastateview.DataStateView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import org.json.JSONObject

abstract class BaseLiveGroupFragment : ListViewFragment<AllMomentInfo, IPresenter<*>?>() {
    /**
     * Subscription of the latest request; isRequesting reads it.
     */
    private var reqDisposable: Disposable? = null
    /**
     * Stays true until the first non-empty living page has received its header.
     */
    private var isGetLivingFirst = true
    private var isGetToLiveFirst = true
    /**
     * One request object is reused for every page, and its liveStatus switches from the living
     * statuses to TO_LIVE partway through the list.
     */
    private var reqData: AllMomentReqData? = AllMomentReqData()
    var isFirstOnResume = true
    override fun initView() {
        isInit = true
        adapter = getAdapter()
        // The controller's callbacks forward to the fragment, so subclass overrides of loadData
        // and of the load-state hooks take effect.
        pageController = object : PageController<AllMomentInfo?>() {
            override fun loadData(pageIndex: Int) {
                super.loadData(pageIndex)
                this@BaseLiveGroupFragment.loadData(pageIndex)
            }

            override fun onLoadComplete() {
                this@BaseLiveGroupFragment.onLoadComplete()
            }

            override fun onLoadDataEmpty() {
                this@BaseLiveGroupFragment.onLoadDataEmpty()
            }

            override fun onLoadDataFail() {
                this@BaseLiveGroupFragment.onLoadDataFail()
            }

            override fun getEmptyView(): View? {
                return this@BaseLiveGroupFragment.emptyView
            }

            override fun getErrorView(): View? {
                return this@BaseLiveGroupFragment.errorView
            }

            // A non-empty list replaces the adapter data when Refreshing, otherwise it is
            // appended, and the next page index advances. An empty list during Refreshing clears
            // the adapter; an empty list in any other state only stops both the refresh and
            // load-more animations.
            override fun refreshing(list: List<AllMomentInfo?>?, state: RefreshState?) {
                if (!DataUtil.listIsNull(list)) {
                    super.dataCheck(list)
                    if (state == RefreshState.Refreshing) {
                        adapter!!.setNewData(list)
                    } else {
                        adapter!!.addData(list)
                    }
                    nextPageIndex = pageIndex + 1
                    setCurrentState(1)
                } else if (state == RefreshState.Refreshing) {
                    adapter!!.setNewData(null)
                    setCurrentState(2)
                } else {
                    refreshLayout!!.finishLoadMore()
                    refreshLayout!!.finishRefresh()
                }
            }
        }
        pageController!!.bind(refreshLayout, recycleView, adapter, getLayoutManager())
        // liveStatus must be set before loadData(1), because the request and
        // getCurSearchLiveStatus both read it.
        reqData!!.liveStatus = arrayListOf(
            LiveHelper.LiveStatus.LIVING.ordinal,
            LiveHelper.LiveStatus.LIVE_PAUSE.ordinal
        )
        setState(DataStateView.STATE_LOADING)
        loadData(1)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(context)
    }

    override fun onResume() {
        super.onResume()
        isFirstOnResume = false
        // Pull-to-refresh is routed to refresh(), which restarts the list from the living phase.
        refreshLayout.setOnRefreshListener { refresh() }
    }

    /**
     * Hook called on each loadData after the page and source fields are set, so subclasses can
     * adjust the request before it is sent.
     */
    open fun setReqParams(req: AllMomentReqData) {}
    override fun allowAttachToActivity(): Boolean {
        return false
    }

    override fun loadDataOnResume(): Boolean {
        return false
    }

    /**
     * Resetting both flags and the status filter makes the next page-1 load start with the living
     * phase and receive headers again.
     */
    open fun refresh() {
        isGetLivingFirst = true
        isGetToLiveFirst = true
        reqData!!.liveStatus = arrayListOf(
            LiveHelper.LiveStatus.LIVING.ordinal,
            LiveHelper.LiveStatus.LIVE_PAUSE.ordinal
        )
        loadData(1)
    }

    /**
     * Reads only the first status, so the LIVING/LIVE_PAUSE pair counts as LIVING; liveStatus must
     * not be empty.
     */
    private fun getCurSearchLiveStatus(): Int? {
        return reqData!!.liveStatus[0]
    }

    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        setState(DataStateView.STATE_LOADING)
        refresh()
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        reqData!!.pageIndex = pageIndex
        reqData!!.informationSource = 3
        reqData!!.informationType = 7
        setReqParams(reqData!!)
        // Collects the items from both phases of one call, so the adapter receives them in a
        // single refreshing call.
        val tempLiveList = ArrayList<AllMomentInfo?>()
        var isLivingRefresh = false
        val observable = HttpApiService.api.getAllDynamicData(reqData)
            .compose(HttpApiService.schedulersDataTransformer())
            .flatMap { jsonNodeData ->
                val list =
                    JacksonUtil.readCollectionValue(
                        JSONObject(jsonNodeData.getData().toString()).optString("data"),
                        ArrayList::class.java,
                        AllMomentInfo::class.java
                    ) as ArrayList<AllMomentInfo?>
                // 进行中的直播不足一页时，接着请求即将开始的直播
                if (reqData!!.liveStatus.contains(LiveHelper.LiveStatus.LIVING.ordinal)
                    && list.size < reqData!!.pageSize
                ) {
                    // Computed before loadDataSuccess clears isGetLivingFirst, so it is true only
                    // for the first page of a fresh list.
                    isLivingRefresh = pageIndex == 1 && isGetLivingFirst
                    loadDataSuccess(list, tempLiveList)
                    // From here on, the request and the page controller follow TO_LIVE pages
                    // starting at page 1, so later load-more calls page through upcoming lives.
                    reqData!!.liveStatus = arrayListOf(LiveHelper.LiveStatus.TO_LIVE.ordinal)
                    reqData!!.pageIndex = 1
                    pageController!!.setPageIndex(reqData!!.pageIndex)
                    HttpApiService.api.getAllDynamicData(reqData)
                        .compose(HttpApiService.schedulersDataTransformer())
                } else {
                    isLivingRefresh = pageIndex == 1 && isGetLivingFirst
                    // A full living page passes through unchanged, and the next load-more asks for
                    // the next living page.
                    Observable.just(jsonNodeData)
                }
            }
        lifecycleNor(observable, lifecycle)
            .subscribe(object : RequestObserver<JsonNode?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    reqDisposable = d
                }

                override fun onSucceed(data: JsonNode?) {
                    val list = JacksonUtil.readCollectionValue(
                        JSONObject(data.toString()).optString("data"),
                        ArrayList::class.java,
                        AllMomentInfo::class.java
                    ) as ArrayList<AllMomentInfo?>
                    // The state is chosen before loadDataSuccess can clear isGetToLiveFirst.
                    // Example with pageSize 10: page 1 returns 4 living items, which become 5 with
                    // their header. The TO_LIVE page returns 10 items, which become 11 with their
                    // header. All 16 are then passed as Refreshing, and the adapter data is
                    // replaced.
                    val state =
                        if (pageIndex == 1 && isLivingRefresh && isGetToLiveFirst) RefreshState.Refreshing else RefreshState.Loading
                    loadDataSuccess(list, tempLiveList)
                    refreshing(tempLiveList, state)
                    hideLoading()
                }

                // The error view is shown only when the list is still empty; items already
                // displayed stay visible.
                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    hideLoading()
                    if (DataUtil.listIsNull(adapter!!.data)) {
                        setState(DataStateView.STATE_ERROR)
                    }
                }
            })
    }

    /**
     * Mutates list in place. After the living header is added, it returns early, so the TO_LIVE
     * header check is skipped for that same list.
     */
    private fun loadDataSuccess(
        list: ArrayList<AllMomentInfo?>,
        tempLiveList: ArrayList<AllMomentInfo?>
    ) {
        if (!DataUtil.listIsNull(list)) {
            if (isGetLivingFirst
                && getCurSearchLiveStatus() == LiveHelper.LiveStatus.LIVING.ordinal
            ) {
                isGetLivingFirst = false
                val tempData = AllMomentInfo()
                tempData.setInformationType(LiveHelper.LiveStatus.LIVING.ordinal)
                tempData.itemType = ITEM_TYPE_HEAD
                list.add(0, tempData)
                tempLiveList.addAll(list)
                return
            }
            if (isGetToLiveFirst && getCurSearchLiveStatus() == LiveHelper.LiveStatus.TO_LIVE.ordinal) {
                isGetToLiveFirst = false
                val tempData = AllMomentInfo()
                tempData.setInformationType(LiveHelper.LiveStatus.TO_LIVE.ordinal)
                tempData.itemType = ITEM_TYPE_HEAD
                list.add(0, tempData)
            }
        }
        tempLiveList.addAll(list)
    }

    /**
     * False before any request, then true until the latest subscription is disposed.
     */
    val isRequesting: Boolean
        get() = if (reqDisposable == null) {
            false
        } else !reqDisposable!!.isDisposed()

    companion object {
        // itemType of the header rows that loadDataSuccess inserts, which lets adapters tell them
        // apart from content rows.
        const val ITEM_TYPE_HEAD = 99
    }
}
