/*
 * Shows a tabbed pager of moment lists inside the host activity's layout and wires its search
 * button and side-drawer filter to those lists. Arguments carry a base AllMomentReqData and a
 * staff flag, which initView reads before choosing between two page sets. Staff mode fetches
 * categories from the server and builds one page per category behind a leading tab with a null id.
 * Other modes build fixed pages: two status pages when informationSource is 3, otherwise a single
 * page. Filter results are kept in fragmentData by category id, and each ContentListFragment reads
 * that map when its view is set up.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.othershe.combinebitmap.CombineBitmap
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.briralia.handshop.R
import com.briralia.handshop.Interface.RefreshChild
import com.briralia.handshop.activity.AllMomentActivity
import com.briralia.handshop.activity.SearchMomentActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.adapter.QMUIFragmentPagerAdapter
import com.briralia.handshop.helper.MomentFilterHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.req.CategoryReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.MDingLayoutManager
import com.briralia.handshop.view.MSlidingTabLayout
import com.briralia.handshop.view.filterview.MomentFilterView
import java.util.ArrayList
import java.util.HashMap

class HomeMomentProductFragment : BaseFragment<IPresenter<Any>>(), RefreshChild {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(informationType: Int, informationSource: Int, isStaff: Boolean = false):
            HomeMomentProductFragment {
            // Zero or negative type and source are skipped, so the request keeps whatever defaults
            // AllMomentReqData gives those fields.
            return HomeMomentProductFragment().apply {
                arguments = Bundle().apply {
                    var reqData = AllMomentReqData()
                    if (informationType > 0) {
                        reqData.informationType = informationType
                    }
                    if (informationSource > 0) {
                        reqData.informationSource = informationSource
                    }
                    putSerializable("reqData", reqData)
                    putBoolean("isStaff", isStaff)
                }

            }
        }
    }


    /**
     * Drawer pieces are borrowed from the host activity in initView and handed to the filter
     * helper.
     */
    var rightMenuLayout: FrameLayout? = null
    var filterView: MomentFilterView? = null
    var drawerLayout: DrawerLayout? = null
    var pagerAdapter: QMUIFragmentPagerAdapter? = null
    /**
     * Base request read from arguments; staff category pages clone it and the search button passes
     * it on unchanged.
     */
    var reqData: AllMomentReqData? = null
    @JvmField
    var isStaff = false

    /**
     * List page for one pager position; it must be a child of HomeMomentProductFragment, or the
     * cast in initView throws.
     */
    class ContentListFragment : MomentListFragment() {
        companion object {
            fun newInstance(
                informationType: Int,
                informationSource: Int,
                isStaff: Boolean
            ): ContentListFragment {
                // Same positive-only rule as the outer newInstance, then delegates to the reqData
                // overload.
                var reqData = AllMomentReqData()
                if (informationType > 0) {
                    reqData.informationType = informationType
                }
                if (informationSource > 0) {
                    reqData.informationSource = informationSource
                }
                return newInstance(reqData, isStaff)
            }

            fun newInstance(reqData: AllMomentReqData, isStaff: Boolean): ContentListFragment {
                return ContentListFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("reqData", reqData)
                        putBoolean("isStaff", isStaff)
                    }
                }

            }
        }

        override fun initView() {
            super.initView()
            // Runs after super.initView, so a filter saved for this page's category replaces the
            // argument request; with no saved entry the page keeps its own.
            reqData = (parentFragment as HomeMomentProductFragment).fragmentData.get(DataUtil.getLongValue(
                reqData.firstCategoryId
            )) ?: reqData
        }

    }

    /**
     * Staff refresh re-fetches categories, which rebuilds the whole pager; other modes reload page
     * 1 of the visible list only.
     */
    override fun onRefresh() {
        if (getCurrnetFragment() != null) {
            if (isStaff) {
                updateCategoryList()
            } else {
                getCurrnetFragment()?.loadData(1)
            }
        } else {
            // With no visible page nothing will load, so the parent's refresh indicator is stopped
            // here.
            onRefreshComplete()
        }

    }

    /**
     * Returns null before any adapter exists; otherwise casts the adapter's current primary item.
     */
    fun getCurrnetFragment(): MomentListFragment? {
        return pagerAdapter?.let { it.getmCurrentPrimaryItem() as MomentListFragment }
    }

    override fun onRefreshComplete() {
        // Only these two parent types have a refresh layout to stop; under any other parent this
        // does nothing.
        if (parentFragment is PersonalMomentsFragment) {
            (parentFragment as PersonalMomentsFragment).refreshLayout.finishRefresh()
        } else if (parentFragment is StaffOldHomeFragment) {
            (parentFragment as StaffOldHomeFragment).refreshLayout.finishRefresh()
        }

    }

    /**
     * Request for the fixed, non-category pages; informationType is always 2 here.
     */
    private fun createReqData(informationSource: Int, status: Int?): AllMomentReqData {
        var reqData = AllMomentReqData()
        reqData.informationType = 2
        reqData.informationSource = informationSource
        reqData.status = status
        return reqData
    }

    override fun initView() {

        // The host must be YCMainActivity or AllMomentActivity; any other activity fails the cast
        // in the else branch.
        if (activity is YCMainActivity) {
            rightMenuLayout = (activity as YCMainActivity).rightMenuLayout
            drawerLayout = (activity as YCMainActivity).drawerLayout
        } else {
            rightMenuLayout = (activity as AllMomentActivity).rightMenuLayout
            drawerLayout = (activity as AllMomentActivity).drawerLayout
        }
        // Both newInstance functions put reqData in the arguments, which the non-null assertion
        // below relies on.
        reqData = requireArguments().getSerializable("reqData") as AllMomentReqData?
        isStaff = requireArguments().getBoolean("isStaff")

        val selfShop = DataUtil.equals(3, reqData!!.informationSource)
        if (isStaff) {
            // The staff tab layout is inflated into layoutTab before the search and filter buttons
            // are looked up there further down.
            LayoutInflater.from(context).inflate(R.layout.layout_moment_type2, view?.findViewById(R.id.layoutTab))

            updateCategoryList()
        } else {
            // This local list shadows the reqData field inside this branch only; one request per
            // pager page.
            val reqData = ArrayList<AllMomentReqData>()
            if (selfShop) {
                LayoutInflater.from(context).inflate(R.layout.layout_self_search, view?.findViewById(R.id.layoutTab))
                // Self-shop gets two pages, status 1 and status 2, matching the two labels added
                // to the status list below.
                reqData.add(createReqData(3, 1))
                reqData.add(createReqData(3, 2))
                var list = ArrayList<SortItem>()
                list.add(SortItem("上架", 1, true))
                list.add(SortItem("下架", 1))
                val adapter = AllMomentsFragment.ItemSelectAdapter(R.layout.item_monent_type, list)
                // Tapping a status item switches the pager to that index, so list order must match
                // the reqData order above.
                adapter.setMItemClickListener { _, _, position ->
                    view?.findViewById<QMUIViewPager>(R.id.viewPager)!!.currentItem = position
                }
                view?.findViewById<RecyclerView>(R.id.rvStatus)!!
                    .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
                view?.findViewById<RecyclerView>(R.id.rvStatus)!!.adapter = adapter

            } else {
                LayoutInflater.from(context).inflate(R.layout.layout_others_search, view?.findViewById(R.id.layoutTab))
                reqData.add(createReqData(2, null))

            }


            // Pages are fixed, so the adapter reads the local list captured by this closure.
            pagerAdapter = object : QMUIFragmentPagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return reqData.size
                }

                override fun createFragment(position: Int): Fragment {
                    return ContentListFragment.newInstance(reqData[position], isStaff)
                }
            }
            view?.findViewById<QMUIViewPager>(R.id.viewPager)!!.adapter = pagerAdapter


        }


        // One listener serves both buttons and tells them apart by comparing the clicked view with
        // the ones in layoutTab.
        ViewUtils.setOnClickListener(
            {
                if (it == view?.findViewById<FrameLayout>(R.id.layoutTab)!!.findViewById<TextView>(R.id.btnSearch)) {
                    // Out here reqData is the field, not the shadowing list, so search starts from
                    // the base request.
                    SearchMomentActivity.start(activity, reqData, isStaff)
                } else if (it == view?.findViewById<FrameLayout>(R.id.layoutTab)!!.findViewById<ImageView>(R.id.btnFilter)) {
                    // Filtering works on the visible page's request; with no page yet the click is
                    // ignored.
                    var currnetFragment = getCurrnetFragment() ?: return@setOnClickListener
                    var reqData = currnetFragment.reqData
                    MomentFilterHelper.openMomentFilterView(
                        requireContext(),
                        drawerLayout,
                        rightMenuLayout,
                        reqData,
                        currnetFragment,
                        isStaff
                    ).lifecycleNor(lifecycle).subscribe {
                        // Saving under the category id means a page rebuilt later, for example
                        // after a staff refresh, starts with this filter.
                        fragmentData.put(DataUtil.getLongValue(it.firstCategoryId), it)
                        currnetFragment.loadData(1)
                    }
                }
            },
            view?.findViewById<FrameLayout>(R.id.layoutTab)!!.findViewById<ImageView>(R.id.btnFilter),
            view?.findViewById<FrameLayout>(R.id.layoutTab)!!.findViewById<TextView>(R.id.btnSearch)
        )

    }

    /**
     * Category type comes from the base request; the result, or null on error, is passed on to
     * build the tabs.
     */
    fun updateCategoryList() {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.getCategoryList(
                CategoryReqData.createReqData(null, null, 2, reqData?.categoryType, null)
            ), lifecycle
        ).subscribe(object : RequestObserver<JsonNode>(activity, false, true) {
                override fun onSucceed(data: JsonNode?) {

                    var list = JacksonUtil.readCollectionValue(
                        data.toString(),
                        ArrayList::class.java,
                        CategoryItem::class.java
                    ) as ArrayList<CategoryItem>?

                    updateCategoryTab(list)
                }

                override fun onError(code: Int, msg: String) {
                    // A failed fetch still builds the pager, with only the leading null-id tab.
                    updateCategoryTab(null)
                    ViewUtils.showToast("加载分类信息失败")
                }


            })
    }

    fun updateCategoryTab(categoryItems: ArrayList<CategoryItem>?) {
        // The leading tab has a null id, so its page request keeps the base request's category id
        // as null.
        var items = CategoryItem.getAvailableItems(categoryItems ?: ArrayList())
        val item = CategoryItem()
        item.id = null
        item.name = "最新"
        (items as MutableList<CategoryItem>).add(0, item)

        // Titles are the name plus the count, with an empty string when count gives nothing.
        val tabTitles = Array(items.size) { "" }

        // Re-selects the tab whose id matches the visible page's category, so a refresh keeps the
        // user's place. Example: categories with ids 5 and 7, visible page on 7, items are
        // [leading, 5, 7] and position becomes 2. With no match it stays 0.
        var position = 0
        items.indices.forEach {
            tabTitles[it] = items[it].name + DataUtil.getStringValue(items[it].count, "")
            if (getCurrnetFragment() != null) {
                if (DataUtil.equals(getCurrnetFragment()!!.reqData.firstCategoryId, items[it].id))
                    position = it
            }
        }

        // With only the leading tab the tab bar is hidden, and the search row gets 8dp top padding
        // instead.
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tabLayout), items.size > 1)
        view?.findViewById<FrameLayout>(R.id.layoutSearch)!!.setPadding(
            0,
            if (ViewUtils.isVisible(view?.findViewById<View>(R.id.tabLayout))) 0 else DesityUtil.dip2px(8f),
            0,
            0
        )
        // A new adapter each time replaces the old pages, so every page is created afresh through
        // createFragment.
        pagerAdapter = object : QMUIFragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return items.size
            }

            override fun createFragment(position: Int): Fragment {
                // Saved filter state is keyed by category id
                var reqData = fragmentData.get(DataUtil.getLongValue(items[position].id))
                if (reqData == null) {
                    // The base request is cloned so each category page gets its own object to set
                    // a category on.
                    reqData = this@HomeMomentProductFragment.reqData?.clone() as AllMomentReqData
                    reqData.firstCategoryId = items[position].id
                }
                return ContentListFragment.newInstance(reqData, isStaff)
            }

        }
        // Keeps one page on each side of the current one alive.
        view?.findViewById<QMUIViewPager>(R.id.viewPager)!!.setOffscreenPageLimit(1)
        view?.findViewById<QMUIViewPager>(R.id.viewPager)!!.adapter = pagerAdapter
        // Tabs are bound before setCurrentTab so the selected index exists.
        view?.findViewById<MSlidingTabLayout>(R.id.tabLayout)?.setViewPager(view?.findViewById(R.id.viewPager), tabTitles)
        view?.findViewById<MSlidingTabLayout>(R.id.tabLayout)!!.setCurrentTab(position, false)

    }

    // Filter state of each category tab, keyed by category id
    var fragmentData: HashMap<Long, AllMomentReqData> = HashMap()

    override fun layoutId(): Int {
        return R.layout.tab_moment
    }

    override fun updateItemStyle(itemStyle: Int) {

    }


    /**
     * Row adapter for moment items; isStaff controls whether the share button appears on items
     * that are not the user's own.
     */
    class RelativeMomentAdapter(layoutResId: Int, data: List<DynamicInfo>?, private val isStaff: Boolean) :
        BaseQuickAdapter<DynamicInfo, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: DynamicInfo) {
            // The description starts with the update date; only the user's own items add more
            // after it.
            var text = StringBuffer(TimeUtil.getMMddCreateTime(item.getUpdateTime()))

            if (item.isSelf()) {

                // Source 1 gets one verb and any other source gets the second, followed by view
                // and share counts.
                text.append(if (DataUtil.equals(item.source, 1)) "发布" else "同步")
                text.append("  ").append("浏览" + item.viewNum + "  已转" + item.sharedTimes)
            }

            // In this adapter setGone(id, true) shows the view and false hides it, so share
            // appears only for own items or staff.
            helper.setGone(com.briralia.sswb.R.id.btnShare, item.isSelf() || isStaff)
                .addOnClickListener(com.briralia.sswb.R.id.btnShare)
                .setGone(com.briralia.sswb.R.id.labelNew, DataUtil.isYes(item.isNew))
                .setText(com.briralia.sswb.R.id.tvTitle, item.getContentOfType())
                .setText(com.briralia.sswb.R.id.tvDesc, text.toString())
                .setGone(com.briralia.sswb.R.id.ivVideoTag, item.isVideo)
                .addOnClickListener(
                    com.briralia.sswb.R.id.itemLayout
                )
            // The default image is set first so a reused row does not keep the previous item's
            // cover while the combined image builds.
            helper.setImageResource(com.briralia.sswb.R.id.ivCoverImage, R.drawable.ic_default_color)
            // Merges the item's images, requested at 50 by 50, into one cover with 1-unit white
            // gaps, using MDingLayoutManager for the arrangement.
            CombineBitmap.init(helper.itemView.context)
                .setLayoutManager(MDingLayoutManager())
                .setSize(50)
                .setGap(1)
                .setGapColor(Color.WHITE)
                .setUrls(*item.getMomentImages(intArrayOf(50, 50)))
                .setPlaceholder(R.drawable.ic_default_color)
                .setImageView(helper.getView<View>(com.briralia.sswb.R.id.ivCoverImage) as ImageView)
                .build()

        }
    }

}
