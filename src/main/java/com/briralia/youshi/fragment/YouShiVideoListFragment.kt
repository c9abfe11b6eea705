/*
 * Shows a paged two-column staggered grid of video moments, either on a home tab filtered by
 * category or inside a search page filtered by keyword. loadData fills the shared dataReq from the
 * arguments, the parent fragment's orgId and the current keyword, fetches a page and hands the
 * parsed list to the base class's refreshing. Outside search mode, loading, success and failure
 * states are shown through setState until the first page succeeds. Tapping a card opens
 * YouShiVideoPlayerFragment with the same request, the loaded list and the tapped index, so the
 * player can keep paging with the same filters.
 */
package com.briralia.youshi.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.SearchFragment
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.startCommon
import com.briralia.sswb.R
import com.briralia.youshi.modle.YSAllMomentInfo
import org.json.JSONObject

//有视版视频广场首页
class YouShiVideoListFragment :
    ListViewFragment<YSAllMomentInfo, IPresenter<*>>(),
    BaseQuickAdapter.OnItemClickListener {
    //是否第一次加载成功
    private var firstLoadSuccess = false

    //首页的分类id，搜索的时候为空
    private var categoryType: Long? = null

    //是否是搜索模式,搜索模式不显示页面加载状态,否则显示
    private var isSearchMode = false
    private var keyWord: String? = null
    /**
     * One request object is reused and overwritten on every load, and its current state is what
     * the player receives.
     */
    private val dataReq = AllMomentReqData()
    private val mAdapter by lazy {
        YouShiVideoListAdapter(this).apply {
            setOnItemClickListener(this@YouShiVideoListFragment)

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Search mode depends only on the parent type, so it is decided before initView runs.
        isSearchMode = parentFragment is SearchFragment
        isInit = isSearchMode
    }
    override fun initView() {
        super.initView()
        // This is null only when there are no arguments; a Bundle lacking the key yields 0.
        categoryType = arguments?.getLong("categoryId")
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        recycleView.setBackgroundColor(Color.WHITE)
        recycleView.setPadding(
            0,
            resources.getDimensionPixelOffset(R.dimen.dp_6),
            0,
            0
        )
        recycleView.addItemDecoration(
            GridSpaceItemDecoration(
                resources.getDimensionPixelOffset(
                    com.chad.library.R.dimen.dp_10
                )
            ).apply { setEndFromSize(0) })
        // In search mode the first load is triggered by startSearch instead.
        if (isInit && !isSearchMode) {
            loadData(1)
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
    }

    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        loadData(1)
    }


    private fun showLoadingView(): Boolean {
        // True while isInit is false or until the first page has loaded successfully.
        return !isInit || !firstLoadSuccess
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Search mode never shows the loading state.
        if (showLoadingView() && !isSearchMode) {
            //加载中
            setState(4)
        }
        dataReq.pageIndex = pageIndex
        dataReq.pageSize = 20
        //首页和搜索页传不一样的orgId
        when (val parent = this.parentFragment) {
            is HomeFragment -> dataReq.orgIds = arrayOf(parent.orgId)
            is MSearchFragment -> dataReq.orgIds = arrayOf(parent.orgId)
        }
        dataReq.keyword = this.keyWord
        dataReq.firstCategoryId = categoryType

        dataReq.informationSource = 2

        dataReq.informationType = 6

        dataReq.sortFiled = 4

        dataReq.sortType = 2

        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getAllDynamicData(dataReq),
            lifecycle
        )
            .subscribe(object :
                RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // Only the "data" field of the response body is parsed as the list of moments.
                    val dataStr = JSONObject(data?.toString() ?: "").optString("data")
                    val result: ArrayList<YSAllMomentInfo> =
                        JacksonUtil.readCollectionValue(
                            dataStr,
                            ArrayList::class.java,
                            YSAllMomentInfo::class.java
                        ) as ArrayList<YSAllMomentInfo>
                    refreshing(result)
                    if (showLoadingView()) {
                        firstLoadSuccess = true
                        //加载成功
                        setState(0)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    // After the first success, later errors leave the page state unchanged.
                    if (showLoadingView()) {
                        //加载失败
                        setState(2)
                    }
                }
            })
    }

    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        super.startSearch(keyWord, imgFingerprints)
        // The keyword is stored before loading so that loadData copies it into dataReq.
        this.keyWord = keyWord
        loadData(1)
    }

    override fun loadDataOnResume(): Boolean {
        return false
    }

    override fun getAdapter(): BaseQuickAdapter<YSAllMomentInfo, BaseViewHolder> {
        return mAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val dataList = adapter?.data ?: return
        if (dataList is ArrayList<*>) {
            // An out-of-range position is clamped to the last index before use.
            var pos = position
            val arrayList = dataList as ArrayList<YSAllMomentInfo>
            if (pos >= arrayList.size) {
                pos = arrayList.size - 1
            }
            // The play count is raised locally and the card is redrawn after the player is
            // started, so the list shows the new count without reloading.
            arrayList[pos].dynamicInfo?.apply {
                virtualPlayCount = virtualPlayCount + 1
            }
            YouShiVideoPlayerFragment::class.java.startCommon(
                requireActivity(),
                bundleOf(
                    "dataReq" to dataReq,
                    "videoList" to arrayList,
                    "defPosition" to pos
                )
            )
            adapter?.notifyItemChanged(pos)
        }
    }

    //按机构id搜索视频的搜索页
    class MSearchFragment : SearchFragment() {
        var orgId: Long = 0
        override fun initView() {
            super.initView()
            arguments?.apply {
                // orgId stays 0 when there are no arguments; the nested list fragment reads it in
                // loadData because this fragment is its parent.
                orgId = this.getLong("data")
            }
        }

        override fun getfragment(): YouShiVideoListFragment {
            return YouShiVideoListFragment()
        }

        override fun getSearchTag() = "YouShiVideoListFragment"
    }
}
