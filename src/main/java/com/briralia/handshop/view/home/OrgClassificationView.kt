/*
 * Shows an organization's moment categories as tabs above a ViewPager owned by a host fragment,
 * with each tab holding a moment list filtered to one category. A ContentFragment subclass
 * supplies the request data, the pager and the child fragment factory. On its first onResume it
 * copies its display settings into this view and calls initView, which wires the tab helper and
 * buttons and then fetches categories. The companion object turns the server's category list into
 * tab items: the full list, one configured category, or no fetched categories, depending on
 * permission and display settings. The chosen list or grid style is kept in currentStyle and
 * handed to every child fragment the tabs create.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.activity.SearchMomentActivity
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.ext.isWhiteGroupList
import com.briralia.handshop.ext.isProductMaterial
import com.briralia.handshop.ext.update
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.MomentListFragment
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.HasWhiteListFunctionData
import com.briralia.handshop.modle.isProductMaterial
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.req.CategoryReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.toMap
import com.briralia.handshop.view.MSlidingTabLayout
import com.briralia.handshop.view.RoundButton
import io.reactivex.Observable

class OrgClassificationView: FrameLayout{

    //挂载的vp的fragment
    var contentFragment: ContentFragment? = null

    //页面的请求参数，每个tab都要用
    var reqData:AllMomentReqData? = null

    //展示模式
    var diyDisplayInfo: DiyDisplayInfo? = null

    //显示指定分类
    var disPlayCategoryId = 0L

    //diy 公用的配置数据
    var diyNavData: DiyComprehensiveNavData? = null

    //tab的类似view{list，grid}
    var currentStyle = 0

    //tab管理器
    var tabHelper: DiyTabHelper? = null

    /**
     * The context is force-unwrapped, so a null context throws here. currentStyle starts at 1
     * rather than the field's 0, and every child fragment gets that value until the user toggles
     * the style.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {

        // The layout is inflated with attachToRoot true, so the findViewById calls in this class
        // search the inflated layout.
        LayoutInflater.from(this.context).inflate(R.layout.layout_org_moment_classification, this, true)

        currentStyle = 1

    }

    /**
     * Must run after diyDisplayInfo is set, and with a fragment whose reqData is non-null, because
     * updateCategoryList at the end force-unwraps both. ContentFragment.onResume assigns the
     * display settings before calling this.
     */
    fun initView(contentFragment: ContentFragment, categoryId: Long) {
        this.contentFragment = contentFragment
        reqData = contentFragment.reqData
        disPlayCategoryId = categoryId

        var vp = contentFragment.viewPager
        var mTabLayout = findViewById<MSlidingTabLayout>(R.id.tabLayout)
        var mFragmentManager = contentFragment.childFragmentManager
        // The helper shares the host fragment's pager and child fragment manager, so tab fragments
        // live as children of that fragment.
        tabHelper = DiyTabHelper(vp, mTabLayout, mFragmentManager)

        reqData?.let { reqData ->
            ViewUtils.setVisible(findViewById<ImageView>(R.id.btnChangeStyle), false)

            var btnSync = findViewById<RoundButton>(R.id.btnSync)
            // The sync button is visible only when the material type id equals 3.
            ViewUtils.setVisible(btnSync, DataUtil.equals(reqData.materialTypeId, 3L))

        }

        ViewUtils.setOnClickListener({
            // Clicks act on the pager's current page, and a click is ignored when that page is not
            // a MomentListFragment.
            var currentFragment = tabHelper!!.adapter?.getmCurrentPrimaryItem() as? MomentListFragment
            currentFragment?.let { currentFragment ->
                when (it) {
                    findViewById<ImageView>(R.id.btnChangeStyle) -> {
                        updateCurrentStyle(currentFragment)

                    }
                    findViewById<RoundButton>(R.id.btnSync) -> {

                    }
                    findViewById<TextView>(R.id.btnSearch) -> {

                        var activity = currentFragment.requireActivity()
                        // The search starts from a copy of the current tab's request with the
                        // category cleared, so the search spans all categories and the tab's own
                        // request stays unchanged.
                        var reqData = currentFragment.reqData?.clone() as AllMomentReqData
                        reqData.firstCategoryId = null

                        SearchMomentActivity.start(activity, reqData, false)
                    }
                }
            }

        }, findViewById<ImageView>(R.id.btnChangeStyle), findViewById<RoundButton>(R.id.btnSync),
            findViewById<TextView>(R.id.btnSearch))

        var mSlidingTabLayout = findViewById<MSlidingTabLayout>(R.id.tabLayout)
        mSlidingTabLayout.update(diyNavData, false)

        updateCategoryList()
    }

    fun updateCategoryList() {
        var buildClassificationData = buildClassificationData(diyDisplayInfo!!, reqData!!)
        // The subscription is tied to the host fragment's lifecycle through lifecycleNor, and each
        // emitted list rebuilds the tabs.
        var lifecycle = contentFragment!!.lifecycle
        buildClassificationData.lifecycleNor(lifecycle)
            .subscribe {

                updateCategoryTab(it)
            }
    }

    fun updateCategoryTab(items: MutableList<CategoryItem>) {

        // A single category gets no tab area. For example, the one-item list from the showCategory
        // 2 branch hides it.
        ViewUtils.setVisible(findViewById<FrameLayout>(R.id.layoutTabInfo), items.size > 1)
        var mSearchLayout = findViewById<LinearLayout>(R.id.mSearchLayout)
        mSearchLayout.setPadding(
            DesityUtil.dip2px(15f),
            if (!ViewUtils.isVisible(findViewById<MSlidingTabLayout>(R.id.tabLayout))) DesityUtil.dip2px(10f) else 0,
            DesityUtil.dip2px(16.5f),
            DesityUtil.dip2px(10f)
        )

        var tabItems:MutableList<DiyTabItem> = mutableListOf()
        items.forEach {
            var title = it.name
            // Each tab gets its own clone of the page request with firstCategoryId set to the
            // item's id. The all entry has a null id, so its tab is unfiltered, and no two tabs
            // share a mutable request.
            var reqData = reqData?.clone() as AllMomentReqData
            reqData.firstCategoryId = it.id
            val tabItem = DiyTabItem(null,null,title,null,reqData,null,null)
            tabItems.add(tabItem)
        }

        var tabHelper = this.tabHelper!!
        // The first lambda builds a child fragment for a tab and applies currentStyle; if
        // createChildFragment returns null, no style is set. The second matches a tab whose
        // category equals disPlayCategoryId. The third re-applies currentStyle to a fragment
        // passed back by the helper.
        tabHelper.updateTab(tabItems,{
            contentFragment!!.createChildFragment(it.reqData)?.setCurrnetStyle(currentStyle)
        },{
            DataUtil.equals(disPlayCategoryId, it.reqData!!.firstCategoryId)
        },{
            var fragment = it as MomentListFragment?
            fragment?.checkStyle(currentStyle)
        })
    }

    /**
     * Toggles the fragment's style and records the result, so tabs created afterwards open in the
     * same style.
     */
    fun updateCurrentStyle(currentFragment: MomentListFragment?){
        currentFragment?.let {
            it.changeStyle()
            this.currentStyle = it.currnetStyle
            updateChangeStyleButton(it)
        }
    }

    fun updateChangeStyleButton(currentFragment: MomentListFragment?){
        currentFragment?.let {
            // The grid icon appears while the list style is active, and the other drawable appears
            // otherwise.
            var resId = if (it.isListStyle())
                R.drawable.ic_org_home_style_grid
            else
                R.drawable.xtdlx
            findViewById<ImageView>(R.id.btnChangeStyle).setImageResource(resId)
        }
    }


    /**
     * Returns null when no page is current or the current page is not a MomentListFragment. It
     * throws if initView has not run yet, because tabHelper is force-unwrapped.
     */
    fun getCurrnetFragment(): MomentListFragment?{
        return tabHelper!!.adapter?.getmCurrentPrimaryItem() as? MomentListFragment
    }

    /**
     * Subclasses provide reqData, viewPager and the child factory. Their layout must contain a
     * view with id classificationView, which onResume looks up.
     */
    abstract class ContentFragment : BaseFragment<IPresenter<Any>>() {
        var diyDisplayInfo: DiyDisplayInfo? = null
        var diyNavData: DiyComprehensiveNavData? = null
        var categoryId: Long = 0
        var mReqData: AllMomentReqData? = null
        /**
         * requireArguments throws when there are no arguments, while nav data is read optionally.
         * A missing CATEGORY_ID yields 0, the Bundle.getLong default.
         */
        override fun initView() {
            diyNavData = arguments?.getSerializable("DIY_NAV_DATA") as? DiyComprehensiveNavData
            mReqData = requireArguments().getSerializable("reqData") as AllMomentReqData
            categoryId = requireArguments().getLong("CATEGORY_ID")
            diyDisplayInfo = requireArguments().getSerializable("DISPLAY_INFO") as DiyDisplayInfo?
        }

        override fun onResume() {
            super.onResume()
            val fragmentView = requireView()
            val classificationView = fragmentView.findViewById<OrgClassificationView>(R.id.classificationView)
            // The null reqData check makes initialization happen once. After initView the view
            // holds the request, so later resumes do not re-fetch categories.
            if (classificationView.reqData == null) {
                classificationView.diyNavData = diyNavData
                classificationView.diyDisplayInfo = diyDisplayInfo
                classificationView.initView(this, categoryId)
            }
        }

        /**
         * initView reads this property, not mReqData.
         */
        abstract val reqData: AllMomentReqData?

        abstract fun createChildFragment(reqData: AllMomentReqData?): MomentListFragment?

        abstract val viewPager: ViewPager


        abstract fun onCall(action: Int)


        fun buildDisPlayCategorys() {}

    }

    companion object {
         /**
          * These are action codes, and none of them is read in this file.
          */
         const val ACTION_SELECT_ALL = 1

         const val ACTION_SYNC = 2

         const val ACTION_RESUME = 3

        /**
         * 获取机构朋友圈分类
         */
        fun buildClassificationData(
            diyDisplayInfo: DiyDisplayInfo,
            reqData: AllMomentReqData
        ): Observable<MutableList<CategoryItem>> {
            // orgId takes the first org id, or null when the list is missing or empty.
            var categoryReqData = CategoryReqData()
            categoryReqData.orgId = reqData.orgIds?.let { if (it.isEmpty()) null else it[0] }
            categoryReqData.materialTypeId = reqData.materialTypeId
            categoryReqData.relationType = reqData.relationType
            categoryReqData.whiteGroupId = reqData.groupId
            // getOrgClassification turns errors into an empty list, so this mapping still runs
            // after a failed request.
            return getOrgClassification(categoryReqData)
                .map { categoryList ->

                    var items: MutableList<CategoryItem>? = null

                    // Without permission the fetched list is emptied, so the fallback below builds
                    // from no categories.
                    if (!reqData.hasPermission()) {
                        categoryList.clear()
                    } else if (reqData.isWhiteGroupList()) {
                        // For white-group lists, showCategory 3 builds from no fetched categories
                        // at all.
                        when (diyDisplayInfo.showCategory) {
                            3 -> {
                                items = buildClassificationItems(
                                    null,
                                    isProductMaterial = reqData.isProductMaterial(),
                                    isAddAll = reqData.firstCategoryId != null
                                )
                            }
                            // showCategory 2 looks up the configured category using CategoryItem
                            // equality. A match yields a one-item list holding the server's
                            // instance and no all entry; otherwise the result is the same as case
                            // 3.
                            2 -> {
                                var item = CategoryItem()
                                item.id = diyDisplayInfo.showCategoryId
                                item.name = diyDisplayInfo.showCategoryName
                                if (categoryList.contains(item)) {
                                    items = mutableListOf(categoryList[categoryList.indexOf(item)])
                                } else {
                                    items = buildClassificationItems(
                                        null,
                                        isProductMaterial = reqData.isProductMaterial(),
                                        isAddAll = reqData.firstCategoryId != null
                                    )
                                }
                            }
                            else ->{

                            }
                        }
                    } else if (diyDisplayInfo.tabManage == 2
                        && DataUtil.equals(diyDisplayInfo.materialTypeId, reqData.materialTypeId
                        )) {
                        // These are the same choices for tab-managed displays whose material type
                        // matches the request's. Here the all entry is always requested, and the
                        // product label also follows the display info.
                        when (diyDisplayInfo.showCategory) {
                            3 -> {
                                items = buildClassificationItems(
                                    null,
                                    isProductMaterial = (diyDisplayInfo.isProductMaterial() || reqData.isProductMaterial())
                                )
                            }
                            2 -> {
                                var item = CategoryItem()
                                item.id = diyDisplayInfo.showCategoryId
                                item.name = diyDisplayInfo.showCategoryName
                                if (categoryList.contains(item)) {
                                    items = mutableListOf(categoryList[categoryList.indexOf(item)])
                                } else {
                                    items = buildClassificationItems(
                                        null,
                                        isProductMaterial = (diyDisplayInfo.isProductMaterial()
                                                || reqData.isProductMaterial())
                                    )
                                }
                            }
                            else ->{

                            }
                        }
                    }

                    // Other showCategory values and unmatched cases reach this fallback with the
                    // full fetched list. The all entry is forced for non-white-group requests or
                    // when a first category is set, and it carries reqData's permission data.
                    if (items == null) {
                        items = buildClassificationItems(
                            categoryList,
                            isProductMaterial = diyDisplayInfo.isProductMaterial() || reqData.isProductMaterial(),
                            isAddAll = !reqData.isWhiteGroupList() || reqData.firstCategoryId != null,
                            defaultPermission = reqData.permissionData
                        )
                    }
                    items
                }
        }

        fun getOrgClassification(categoryReqData: CategoryReqData): Observable<ArrayList<CategoryItem>> {
            return HttpApiService.createRequest(HttpApiService.api.getOrgCategoryList(categoryReqData.toMap()))
                .map {
                    // The data payload is serialized back to JSON text and then parsed as a list
                    // of CategoryItem.
                    JacksonUtil.readCollectionValue<ArrayList<CategoryItem>>(
                        (it.data as JsonNode).toString(),
                        ArrayList::class.java,
                        CategoryItem::class.java
                    )
                }
                .onErrorReturn {
                    // Any request or parse error becomes an empty list, so callers see no
                    // categories instead of an error.
                    ArrayList<CategoryItem>()
                }
        }

        /**
         * Filters through getAvailableItems, then prepends an all entry with a null id unless
         * isAddAll is false and exactly one item remains. For example, three available items give
         * four entries with all first, while with isAddAll false a single available item is
         * returned alone.
         */
        fun buildClassificationItems(
            categoryItems: MutableList<CategoryItem>?,
            isContainEmpty: Boolean = false,
            isProductMaterial: Boolean = false,
            isAddAll: Boolean = true,
            defaultPermission: HasWhiteListFunctionData? = null
        ): MutableList<CategoryItem> {
            var items = categoryItems ?: mutableListOf()
            var availableItems = CategoryItem.getAvailableItems(items, isContainEmpty)
            if (isAddAll || availableItems.size != 1) {
                var categoryItem = CategoryItem()
                categoryItem.id = null
                categoryItem.name = if (isProductMaterial) "全部品类" else "全部"
                categoryItem.hasWhiteListFunctionDto = defaultPermission
                availableItems.add(0, categoryItem)
            }
            return availableItems
        }

        /**
         * 子分类列表，首位加入“全部”项
         */
        fun buildSecondCategoryItems(
            item: CategoryItem,
            isContainEmpty: Boolean = false,
            isProductMaterial: Boolean = false
        ): ArrayList<CategoryItem> = (CategoryItem.getAvailableItems(item.childCategoryList, isContainEmpty) as ArrayList<CategoryItem>)
            .apply {
                // Unlike buildClassificationItems, the all entry is always added and carries no
                // permission data. The cast above throws unless getAvailableItems returns an
                // ArrayList.
                val categoryItem = CategoryItem()
                categoryItem.id = null
                categoryItem.name = if (isProductMaterial) "全部品类" else "全部"
                this.add(0, categoryItem)
            }

    }
}
