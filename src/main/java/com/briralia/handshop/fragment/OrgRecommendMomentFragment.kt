/*
 * Builds a three-level screen of recommended moments: a top row of content-type tabs, a category
 * strip fetched from the server under each one, and a paged moment list under each category. The
 * outer initView makes one TabFragment per TabItem and passes each an AllMomentReqData that
 * carries only that item's type. Each TabFragment loads its categories and builds a pager of
 * ContentListFragment pages. Each page gets its own copy of the request, narrowed to one
 * category's ids. MSearchFragment reuses ContentListFragment for search results, seeded with the
 * same request data, and in that case the list switches adapter and skips loading on resume.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.flyco.tablayout.CommonTabLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.briralia.handshop.R
import com.briralia.handshop.activity.SearchMomentActivity
import com.briralia.handshop.adapter.QMUIFragmentPagerAdapter
import com.briralia.handshop.helper.TabHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.MSlidingTabLayout
import org.json.JSONObject

class OrgRecommendMomentFragment : BaseFragment<IPresenter<Any>>() {
    companion object {
        fun start(fragmentActivity: FragmentActivity) {
            OrgRecommendMomentFragment::class.java.startCommon(fragmentActivity)
        }
    }

    override fun layoutId() = R.layout.layout_org_recommend_moment

    override fun initView() {
        // tabTexts and fragmentsList are filled in TabItem order, so tab i shows fragment i; for
        // example, index 0 is TYPE_VIDEO, whose type is 6.
        val tabTexts = Array(TabItem.values().size) { "" }
        val fragmentsList = mutableListOf<Fragment>()
        TabItem.values().forEachIndexed { index, item ->
            tabTexts[index] = item.tabName
            fragmentsList.add(
                TabFragment::class.java.newInstance {
                    // Each tab gets its own request object holding only categoryType, and
                    // TabFragment reads it back under the same "reqData" key.
                    it.putSerializable("reqData", AllMomentReqData().also { data -> data.categoryType = item.type })
                }
            )
        }

        // 初始化 TabHelper 并展示第一个 Tab
        val fragmentTabHandler = FragmentTabHandler<Fragment>(
            requireActivity(),
            fragmentsList,
            com.briralia.sswb.R.id.layoutTabContent
        )
        TabHelper.updateTab(
            tabTexts, view?.findViewById<CommonTabLayout>(R.id.tbMomentType)!!, fragmentTabHandler
        )
        // Index 0 is the first TabItem, so the screen opens on the video tab.
        fragmentTabHandler.showTab(0)
    }

    /**
     * Handles one content type: reqData comes from the arguments, and pagerAdapter is replaced
     * each time the categories are loaded.
     */
    class TabFragment : BaseFragment<IPresenter<Any>>() {
        var reqData: AllMomentReqData? = null
        var pagerAdapter: QMUIFragmentPagerAdapter? = null
        override fun layoutId() = R.layout.layout_org_recommend_tab_content

        override fun initView() {
            // This must run before updateCategoryList, which dereferences reqData with !!.
            reqData = requireArguments().getSerializable("reqData") as AllMomentReqData?
            ViewUtils.setOnClickListener(View.OnClickListener {
                // A click on the search button opens MSearchFragment with this tab's reqData, so
                // the search keeps the same categoryType.
                if (it == view?.findViewById(R.id.btnSearch)) {
                    MSearchFragment::class.java.startCommon(requireActivity()) { bundle ->
                        bundle.putSerializable("reqData", reqData)
                    }
                }
            }, view?.findViewById(R.id.btnSearch))

            view?.findViewById<TextView>(R.id.btnSearch)!!.hint = "搜索素材内容"
            updateCategoryList()
        }

        /**
         * Returns the pager's current primary page, or null before the first category load; the
         * cast assumes that page is a MomentListFragment.
         */
        fun getCurrnetFragment(): MomentListFragment? {
            return if (pagerAdapter != null) pagerAdapter?.getmCurrentPrimaryItem() as MomentListFragment else null
        }

        fun updateCategoryList() {
            val createLifecycleRequest = HttpApiService.createLifecycleRequest(
                HttpApiService.api.getRecommendCategoryList(
                    reqData!!.categoryType
                ), lifecycle
            )
            createLifecycleRequest.subscribe(object : RequestObserver<JsonNode>(requireContext(), false, true) {
                override fun onSucceed(data: JsonNode?) {
                    // 将数据转为对象
                    val categoryItems: ArrayList<CategoryItem>? = JacksonUtil.readCollectionValue(
                        data.toString(), ArrayList::class.java, CategoryItem::class.java
                    ) as ArrayList<CategoryItem>?
                    updateCategoryTab(categoryItems)
                }

                // A failed load still builds the strip, with just the "全部" tab, so the tab always
                // has a page to show.
                override fun onError(code: Int, msg: String) {
                    ViewUtils.showToast("加载分类信息失败")
                    updateCategoryTab(null)
                }
            })
        }

        /**
         * Rebuilds the whole category pager, putting a "全部" item at index 0 ahead of the server's
         * categories.
         */
        fun updateCategoryTab(categoryItems: ArrayList<CategoryItem>?) {
            val categoryItems = categoryItems ?: arrayListOf()
            categoryItems.add(0, CategoryItem().also { it.categoryName = "全部" })

            val categoryTabTexts = Array(categoryItems.size) { "" }
            var curIndex = 0
            // Keeps the selection across rebuilds: if the current page's first category id equals
            // item 2's first id, curIndex becomes 2. When several items match, the last match
            // wins. With no current page, or no match, the index stays 0.
            categoryItems.forEachIndexed { index, item ->
                categoryTabTexts[index] = item.categoryName + DataUtil.getStringValue(item.count, "")
                // 找出当前选中的索引
                curIndex = if (getCurrnetFragment() != null &&
                    DataUtil.equals(getCurrnetFragment()!!.reqData.categoryIds?.getOrNull(0), item.categoryIds?.getOrNull(0))
                ) {
                    index
                } else {
                    curIndex
                }
            }

            // 创建页面的
            pagerAdapter = object : QMUIFragmentPagerAdapter(childFragmentManager) {
                override fun createFragment(position: Int): Fragment {
                    // Each page gets a clone, so setting its categoryIds and later page indexes
                    // does not touch the shared reqData or other pages.
                    val cloneReqData = reqData!!.clone() as AllMomentReqData
                    cloneReqData.categoryIds = categoryItems[position].categoryIds
                    return ContentListFragment::class.java.newInstance {
                        it.putSerializable("reqData", cloneReqData)
                    }
                }

                // Only delegates to the base implementation.
                override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                    super.setPrimaryItem(container, position, `object`)
                }

                override fun getCount(): Int {
                    return categoryItems.size
                }
            }

            // The adapter is set before setViewPager so the tab strip binds to the pager's pages;
            // categoryTabTexts line up with the pages by position.
            view?.findViewById<QMUIViewPager>(R.id.viewPager)?.adapter = pagerAdapter
            view?.findViewById<MSlidingTabLayout>(R.id.tabLayout)
                ?.setViewPager(view?.findViewById<ViewPager>(R.id.viewPager), categoryTabTexts)
            view?.findViewById<MSlidingTabLayout>(R.id.tabLayout)!!.setCurrentTab(curIndex, false)
        }
    }

    /**
     * Moment list for one category, which also serves as the result list inside a search page.
     */
    class ContentListFragment : OrgNewMomentsFragment() {
        // 是否是搜索后展示的列表页
        private var isSearchFragment = false
        override fun loadData(pageIndex: Int) {
            // The page index is stored in both the controller and the request, so the request asks
            // for the page being loaded.
            pageController.setPageIndex(pageIndex)
            reqData.setPageIndex(pageIndex)
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.getRecommendMoments(
                    reqData
                ), lifecycle
            ).subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // The response's "data" field is read as text and parsed into DynamicInfo
                    // items. Each item is wrapped in an AllMomentInfo whose informationType is the
                    // item's momentType. A null parse result gives an empty list to refreshing.
                    val  resultObj= JSONObject(data.toString())
                    val jSONArray = resultObj.optString("data")
                    val list = JacksonUtil.readCollectionValue(
                        jSONArray,
                        ArrayList::class.java, DynamicInfo::class.java

                    ) as List<DynamicInfo>?
                    val listAll: MutableList<AllMomentInfo> = ArrayList<AllMomentInfo>()
                    list?.let { dynamicInfos ->
                        for (dynamicInfo in dynamicInfos) {
                            val itemInfo = AllMomentInfo()
                            itemInfo.informationType = dynamicInfo.momentType
                            itemInfo.setDynamicInfo(dynamicInfo)
                            listAll.add(itemInfo)
                        }
                    }
                    refreshing(listAll)
                }
            })
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> {
            return if (isSearchFragment) {
                SearchMomentActivity.MomentListAdapter(null, false)
            } else super.getAdapter()
        }

        override fun initView() {
            // isSearchFragment and isInit are set before super.initView, so any getAdapter call
            // made there already sees the search mode.
            isSearchFragment = parentFragment != null && parentFragment is SearchFragment
            if (isSearchFragment) {
                isInit = true
            }
            super.initView()
            // Pull-to-refresh reloads page 1 and, under a TabFragment, fetches the categories
            // again. That rebuilds the pager, and the matching in updateCategoryTab reselects the
            // same category.
            refreshLayout.setOnRefreshListener(OnRefreshListener {
                loadData(1)
                (parentFragment as? TabFragment)?.updateCategoryList() // 刷新分类
            })
            if (!isSearchFragment) {

                (adapter as OrgNewMomentsFragment.ItemsAdapter).isInOrgHomePage = false
            }
            refreshLayout.setEnableRefresh(true)
        }

        /** In a search page it loads only for a search: a resume's load of all would replace the results. */
        override fun loadDataOnResume() = !isSearchFragment
    }

    /**
     * Search page whose result list is a ContentListFragment, seeded with the reqData that
     * TabFragment's search button passed in.
     */
    class MSearchFragment : SearchFragment() {
        override fun getfragment(): ListViewFragment<*, *>? {
            return ContentListFragment::class.java.newInstance {
                it.putSerializable(
                    "reqData", requireArguments().getSerializable("reqData") as AllMomentReqData
                )
            } as ListViewFragment<*, *>?
        }

        /**
         * Fixed tag string returned to SearchFragment for this search page.
         */
        override fun getSearchTag(): String {
            return "OrgRecommendMomentFragment"
        }

    }

    // tab 展示的数据
    enum class TabItem {
        /**
         * tabName is the tab label, and type becomes categoryType in the category and moment
         * requests.
         */
        TYPE_VIDEO("视频", 6), TYPE_IMAGE(
            "图片",
            1
        ),
        TYPE_ARTICLE("文章", 8);

        var tabName: String = ""
        var type: Int = 0

        constructor(tabName: String, type: Int) {
            this.tabName = tabName
            this.type = type
        }
    }
}
