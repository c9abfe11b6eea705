/*
 * Shows a two-column staggered list of YSAllMomentInfo items on top of BaseMomentListFragment. The
 * adapter is built with no data and registers a VideoShopContentAdapterObserver at creation.
 * initView adds spacing, padding and a white background, enables pull-to-refresh, and passes item
 * child clicks to dynamicListHelper. The empty view depends on the current first-level category,
 * and the data is not reloaded on resume.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.youshi.fragment.YouShiPackageBuyFragment
import com.briralia.youshi.modle.YSAllMomentInfo
import kotlinx.android.synthetic.main.item_ys_internet_celebrity_empty.view.*

open class VideoShopContentFragment : BaseMomentListFragment<YSAllMomentInfo>() {

    // The adapter starts with null data. Its init block registers an observer that holds both this
    // adapter and the hosting fragment.
    override fun getAdapter(): BaseQuickAdapter<*, *> = object : VideoShopContentItemsAdapter(null) {
        init {
            this.registerAdapterDataObserver(VideoShopContentAdapterObserver(this, this@VideoShopContentFragment))
        }
    }


    override fun initView() {
        super.initView()
        // isInit is forced to true only when the parent fragment is a SearchFragment.
        if (this.parentFragment is SearchFragment) isInit = true
        // The 10dp value is converted to pixels and truncated. It serves as both the decoration
        // gap and the left and right list padding.
        val space = 10.dp.toInt()
        val itemDecoration = GridSpaceItemDecoration(space, false).setNoShowSpace(0, 0)
        recycleView.addItemDecoration(itemDecoration)
        recycleView.setPadding(space, 7.dp.toInt(), space, 7.dp.toInt())
        recycleView.setBackgroundColor(Color.WHITE)
        refreshLayout.setEnableRefresh(true)
        // position indexes the base class's data list. reqData is copied into the helper before
        // every click, so the helper always sees the current request.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = data[position] as YSAllMomentInfo
            dynamicListHelper.reqData = reqData
            dynamicListHelper.onItemChildClick(adapter, view, position, item.dynamicInfo)
        }
    }

    // A staggered grid lets items of different heights pack into two columns. The adapter gives
    // each item its own height through imgRatio.
    override fun getLayoutManager(): RecyclerView.LayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    override fun getEmptyView(): View {
        // 该一级分类显示单独的空页面
        return if (reqData.firstCategoryId == 1000000000L) {
            // The custom empty layout is inflated into content. Its two buttons each open a page
            // through startWithSampleAct; the first also passes a title string.
            R.layout.item_ys_internet_celebrity_empty.inflate(content).apply {
                btnCommitVideo.setOnClickListener { UserDemandCollectFragment::class.java.startWithSampleAct(requireActivity(), "提交视频制作") }
                btnBuy.setOnClickListener { YouShiPackageBuyFragment::class.java.startWithSampleAct(requireActivity()) }
            }
        } else {
            super.getEmptyView()
        }
    }

    override fun obtainDClass(): Class<YSAllMomentInfo> {
        return YSAllMomentInfo::class.java
    }

    // Returns false to the base class for every instance of this fragment.
    override fun loadDataOnResume(): Boolean = false
}
