/*
 * Builds a three-level screen of group content from a display configuration. The outer fragment
 * derives a request from that configuration and hosts one child: a personal product list for
 * product material with layout style 8, or a first-category tab pager in every other case. The
 * search button is wired to that child through DiyTab. FirstCategoryFragment makes one tab per
 * first-level category, or a single "全部" tab, and each tab hosts a ContentFragment.
 * ContentFragment makes one tab per second-level category, each hosting a ContentListFragment that
 * picks its adapter and layout manager by content type and item style. Every level passes state
 * down in argument bundles under "reqData" and "DISPLAY_INFO", plus the nav data, and each tab
 * receives a clone of the parent request carrying its own category id.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.kotlin.onClick
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.business_school.file.OrgNewFileMomentFragment
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.ext.isProductMaterial
import com.briralia.handshop.ext.updateStyle
import com.briralia.handshop.ext.update
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.isCourseMaterial
import com.briralia.handshop.modle.isCustomCategory
import com.briralia.handshop.modle.isDisplayArticle
import com.briralia.handshop.modle.isDisplayFile
import com.briralia.handshop.modle.isDisplayVideo
import com.briralia.handshop.modle.isProductMaterial
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.MGridDividerItemDecoration
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.getTitle
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.MSlidingTabLayout
import com.briralia.handshop.view.home.OrgClassificationView
import com.briralia.handshop.whitelist.product.goods.PopularGoodsFra
import java.io.Serializable

/**
 * 基于组的动态列表，按展示配置显示商品、文章、视频、课程或文件等不同类型的内容
 */
class OrgMomentsFragment : BaseDiyFragment() {

    override fun layoutId(): Int = R.layout.layout_org_moment

    companion object {

        /**
         * Opens this fragment full-screen inside CommonAct. It opens nothing and shows a toast
         * when displayInfo is null or when DataUtil.isZero reports its materialTypeId or
         * layoutStyles. Otherwise the display info always goes into the bundle, while the relation
         * type is added only when one is given.
         */
        fun start(
            context: Context,
            title: String,
            displayInfo: DiyDisplayInfo?,
            relationType: Int? = null,
        ) {
            if (displayInfo == null || DataUtil.isZero(displayInfo.materialTypeId) ||
                DataUtil.isZero(displayInfo.layoutStyles)
            ) {
                ViewUtils.showToast("指向配置有误")
                return
            }
            val bundle = Bundle()
            val intent = CommonAct::class.java.intent(context)
            bundle.putSerializable("DISPLAY_INFO", displayInfo)
            if (relationType != null) {
                bundle.putInt("RELATION_TYPE", relationType)
            }
            CommonAct.obtainIntent(intent, OrgMomentsFragment::class.java, bundle, title)
            intent.putCommTitle(null)
            ViewUtils.startActivity(intent, context)
        }


        /**
         * Opens the search page with ContentListFragment as the result list. The layout style goes
         * in under "ITEM_STYLE" next to the request and display info, so the result list can pick
         * the same adapter as the browsing list.
         */
        fun startSearch(context: Context, reqData: AllMomentReqData, displayInfo: DiyDisplayInfo, diyNavData: DiyComprehensiveNavData?=null) {
            val bundle = Bundle()
            bundle.putSerializable("reqData", reqData)
            bundle.putSerializable("ITEM_STYLE", displayInfo.layoutStyles)
            bundle.putSerializable("DISPLAY_INFO", displayInfo)
            bundle.putDiyNavData(diyNavData)
            MSearchFragment.start(context, ContentListFragment::class.java, bundle)
        }

        /**
         * Embedded variant of start with no validation. A null displayInfo or relationType simply
         * leaves that key out of the arguments.
         */
        fun create(
            displayInfo: DiyDisplayInfo?,
            relationType: Int? = null,
        ): OrgMomentsFragment {
            val f = OrgMomentsFragment()
            val bundle = Bundle()
            if (displayInfo != null) {
                bundle.putSerializable("DISPLAY_INFO", displayInfo)
            }
            if (relationType != null) {
                bundle.putInt("RELATION_TYPE", relationType)
            }
            f.arguments = bundle
            return f
        }

    }

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so the `> 0` check below treats an absent
        // relation type as unset and keeps the request's own value.
        val relationType = requireArguments().getInt("RELATION_TYPE")
        val reqData = AllMomentReqData().apply {
            informationSource = 2
            materialTypeId = displayInfo?.materialTypeId
            if (relationType > 0) {
                this.relationType = relationType
            }
            groupId = displayInfo?.checkPointId
        }
        view!!.findViewById<View>(R.id.bottom_line).visible(false)
        view!!.findViewById<TextView>(R.id.txt_title).apply {
            // An explicit title from the arguments wins. Otherwise a fallback is chosen by content
            // type: the product check reads the request, and the later checks read displayInfo and
            // throw if it is null.
            var title = requireArguments().getTitle()
            if (TextUtils.isEmpty(title)) {
                title = if (reqData.isProductMaterial()) {
                    "精选供货商"
                } else if (displayInfo!!.isDisplayArticle()) {
                    "精选文章"
                } else if (displayInfo!!.isDisplayVideo()) {
                    "精选短视频"
                } else if (displayInfo!!.isDisplayFile()) {
                    "文件"
                } else {
                    "精选推广素材"
                }
            }
            text = title
        }

        val bundle = Bundle()
        bundle.putSerializable("DISPLAY_INFO", displayInfo)
        bundle.putSerializable("reqData", reqData)
        bundle.putDiyNavData(diyNavData)

        // Picks the hosted child. Product material with layoutStyles 8 gets
        // PersonalProductListFragment. Product material with style 5, or with no display info,
        // gets FirstCategoryFragment. Non-product content always gets FirstCategoryFragment.
        val fragment = if (reqData.isProductMaterial()) {
            when (displayInfo?.layoutStyles) {
                8 -> PersonalProductListFragment::class.java.newInstance(bundle) as Fragment
                else -> FirstCategoryFragment::class.java.newInstance(bundle) as Fragment
            }
        } else {
            FirstCategoryFragment::class.java.newInstance(bundle) as Fragment
        }
        // commitAllowingStateLoss lets the replace go through even after the host's state is
        // saved, at the cost of the transaction possibly being lost on restore.
        childFragmentManager.beginTransaction()
            .replace(com.briralia.sswb.R.id.layoutContent, fragment)
            .commitAllowingStateLoss()

        // The click delegates to whichever child was chosen above, so that child must implement
        // DiyTab for this cast to succeed.
        view!!.findViewById<View>(R.id.btnSearch).onClick {
            (fragment as DiyTab).startSearch()
        }
        // The shopping cart button is shown only for product material.
        ViewUtils.setVisible(view?.findViewById<View>(R.id.btnShopCart), reqData.isProductMaterial())

        // Inside the main activity there is no back navigation, and the placeholder view is sized
        // to the system status bar height.
        if (activity is YCMainActivity) {
            view!!.findViewById<ImageView>(R.id.btn_back).visibility = View.GONE
            view!!.findViewById<View>(R.id.statusBar).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.statusBar).layoutParams.height =
                StatusBarUtil.getStatusBarHeight(
                    requireContext().applicationContext
                )
        }
    }

    /**
     * First-level category pager. Each tab hosts a ContentFragment built from a request clone that
     * carries that tab's firstCategoryId and permission data.
     */
    class FirstCategoryFragment : BaseDiyFragment(), DiyTab {

        /**
         * Only acts when the current page is a ContentFragment. For a custom category, the current
         * tab's request is used only when its firstCategoryId equals showCategoryId. For example,
         * showCategoryId 7 with the current tab on 7 searches within that tab, while the current
         * tab on 9 falls back to this fragment's own request.
         */
        override fun startSearch() {
            val currentFragment =
                tabHelper!!.adapter?.getmCurrentPrimaryItem() as? ContentFragment
            if (currentFragment != null) {
                val searchData = if (displayInfo.isCustomCategory()) {
                    if (DataUtil.equals(displayInfo!!.showCategoryId, currentFragment.reqData!!.firstCategoryId)) {
                        currentFragment.reqData
                    } else {
                        reqData
                    }
                } else {
                    reqData
                }
                OrgMomentsFragment.startSearch(requireContext(), searchData!!, displayInfo!!, diyNavData )
            }
        }


        override fun layoutId(): Int = R.layout.layout_org_moment_content

        override fun initView() {
            // The tab helper must exist before any tab update, because updateTabContent,
            // updateReqData and startSearch all reach it through the helper.
            tabHelper = DiyTabHelper(
                view!!.findViewById(R.id.mViewPager),
                view!!.findViewById(R.id.slidingTabLayout),
                childFragmentManager
            )

            // The tips text names the retail price label twice, but the tips layout is hidden
            // right after, so the text shows only if something makes that layout visible again.
            view!!.findViewById<TextView>(R.id.tvTips).text = "${AccountHelper.retailPriceName()}为上游建议${AccountHelper.retailPriceName()}，可修改后上架到我的店铺"
            ViewUtils.setGone(view!!.findViewById<View>(R.id.layoutTips))

            //不显示分类
            if (!showCategory || (reqData?.permissionData?.hasPermission() == false)) {
                // Taken when categories are off, or when the permission data explicitly reports no
                // permission; null permission data does not count. A single "全部" tab with a null
                // category id then uses a clone of the full request.
                ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutTabInfo), false)
                updateTabContent(arrayListOf(
                    DiyTabItem(reqData = reqData!!.clone() as AllMomentReqData,
                        title = "全部",
                        categoryItem = CategoryItem().apply {
                        id = null
                        name = "全部"
                    })
                ))
            } else {
                // Otherwise the tabs are built asynchronously once the category list arrives.
                updateCategoryList()
            }
            // A null nav data or navigation count counts as zero, so the single-tab style applies
            // when there is zero or one navigation entry.
            val isSinalTab = (diyNavData?.navigationCount?:0) <= 1

            view!!.findViewById<MSlidingTabLayout>(R.id.slidingTabLayout).updateStyle(isSinalTab)
            view!!.findViewById<MSlidingTabLayout>(R.id.slidingTabLayout).update(diyNavData, diyNavData == null)
            if (diyNavData !=null){
                // With nav data present, the tab indicator is hidden by giving it zero height.
                view!!.findViewById<MSlidingTabLayout>(R.id.slidingTabLayout).indicatorHeight=0f
            }

        }

        /**
         * Does nothing when this fragment has no request of its own. Otherwise it forwards only to
         * the currently visible ContentFragment, and the passed request is dereferenced with `!!`
         * there.
         */
        fun updateReqData(reqData: AllMomentReqData?) {
            if (this.reqData == null) {
                return
            }
            if (tabHelper != null) {
                val currentFragment =
                    tabHelper?.adapter?.getmCurrentPrimaryItem() as? ContentFragment
                currentFragment?.updateReqData(reqData!!)
            }
        }

        fun updateCategoryList() {
            // Builds the category list from the display info and request. The subscription is
            // given this fragment's lifecycle through lifecycleNor, and each emitted list rebuilds
            // the tabs.
            OrgClassificationView.buildClassificationData(displayInfo!!, reqData!!).lifecycleNor(lifecycle).subscribe {
                updateCategoryTab(it)
            }
        }

        fun updateCategoryTab(items: List<CategoryItem>) {
            val tabItems = ArrayList<DiyTabItem>()
            // Each category gets its own request clone, so setting firstCategoryId and
            // permissionData on one tab leaves the others untouched.
            items.forEach { item ->
                val title = item.name
                tabItems.add(
                    DiyTabItem(
                        reqData = (reqData?.clone() as AllMomentReqData).apply {
                            firstCategoryId = item.id
                            permissionData = item.hasWhiteListFunctionDto
                        },
                        title = title,
                        categoryItem = item
                    )
                )
            }
            updateTabContent(tabItems)

            // With exactly one category whose permission data reports no permission, search is
            // hidden on the parent, but only when that parent is a PopularGoodsFra. Null
            // permission data leaves search as it is.
            if (items.size == 1) {
                val hasWhiteListFunctionDto = items.first().hasWhiteListFunctionDto
                if (hasWhiteListFunctionDto != null &&  (!hasWhiteListFunctionDto.hasPermission())) {
                   //无权限需要隐藏搜索
                    val parentFragment = parentFragment
                    if (parentFragment is PopularGoodsFra){
                        parentFragment.hideSearch()
                    }
                }
            }
        }

        /**
         * The tab bar is shown only when there is more than one tab. The factory passes each
         * ContentFragment its request, the display info, the nav data and the serialized
         * second-level categories.
         */
        private fun updateTabContent(
            tabItems: ArrayList<DiyTabItem>,
        ) {
            ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutTabInfo), tabItems.size > 1)
            tabHelper!!.updateTab(tabItems) { tabItem ->
                ContentFragment::class.java.newInstance {
                    it.putSerializable("reqData", tabItem.reqData)
                    it.putSerializable("DISPLAY_INFO", displayInfo!!)
                    //权限码不为3时不展示二级分类
                    val categoryItem = tabItem.reqData?.permissionData?.let { permissionData ->
                        tabItem.categoryItem?.apply {
                            // apply changes the same CategoryItem held by the tab item, so
                            // clearing childCategoryList here also clears it on the item itself.
                            // When the request has no permission data, the category item is used
                            // unchanged and must be non-null.
                            if (permissionData.code != 3) {
                                childCategoryList = null
                            }
                        }
                    } ?: tabItem.categoryItem!!
                    // ContentFragment.initView reads this list back under "SECOND_CATEGORY" to
                    // build its own tabs.
                    it.putSerializable(
                        "SECOND_CATEGORY",
                        OrgClassificationView.buildSecondCategoryItems(
                            categoryItem,
                            isProductMaterial = displayInfo.isProductMaterial()
                        ) as Serializable
                    )

                    it.putDiyNavData(diyNavData)
                }
            }
        }

    }

    /**
     * Second-level category pager. It restores the request and display info from its arguments,
     * then builds one ContentListFragment tab per second-level category.
     */
    class ContentFragment : BaseDiyFragment(), DiyTab {

        override fun layoutId(): Int = R.layout.layout_second_category_moments

        override fun initView() {
            // Arguments are read before the helper is built, because updateCategoryTab clones this
            // request and reads displayInfo's layout style.
            reqData = requireArguments().getSerializable("reqData") as AllMomentReqData
            displayInfo = requireArguments().getSerializable("DISPLAY_INFO") as DiyDisplayInfo
            tabHelper = DiyTabHelper(
                view!!.findViewById(R.id.viewPager),
                view!!.findViewById(R.id.tabLayout),
                childFragmentManager
            )

            val secondCategoryList =
                requireArguments().getSerializable("SECOND_CATEGORY") as MutableList<CategoryItem>
            // isFirst stays false here, so each item's id is written to secondCategoryId.
            updateCategoryTab(secondCategoryList)
        }

        /**
         * Forwards a new request only to the currently visible list page. Nothing happens before
         * the helper exists or when another page type is current.
         */
        fun updateReqData(data: AllMomentReqData) {
            if (tabHelper != null) {
                val currentFragment =
                    tabHelper?.adapter?.getmCurrentPrimaryItem() as? ContentListFragment
                currentFragment?.updateReqData(data)
            }
        }

        /**
         * Reloads first-level categories into this pager. isFirst true makes each tab set
         * firstCategoryId instead of secondCategoryId.
         */
        fun updateCategoryList() {
            OrgClassificationView.buildClassificationData(displayInfo!!, reqData!!).lifecycleNor(lifecycle).subscribe {
                updateCategoryTab(it, true)
            }
        }

        /**
         * Tab 0 keeps the parent request's permission data, and later tabs use their own item's.
         * For example, with categories [A, B], tab A inherits the parent's permission while tab B
         * uses B's hasWhiteListFunctionDto.
         */
        fun updateCategoryTab(items: List<CategoryItem>, isFirst: Boolean = false) {
            val tabItems = ArrayList<DiyTabItem>()
            items.forEachIndexed { index, item ->
                val title = item.name
                tabItems.add(
                    DiyTabItem(
                        reqData = (reqData?.clone() as AllMomentReqData).apply {
                            if (isFirst) {
                                firstCategoryId = item.id
                            } else {
                                secondCategoryId = item.id
                            }
                            permissionData = if (index==0 ) reqData?.permissionData else item.hasWhiteListFunctionDto
                        },
                        title = title
                    )
                )
            }

            ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutTabInfo), tabItems.size > 1)
            // The layout style is stored as an int under "ITEM_STYLE", and ContentListFragment
            // uses it to choose its adapter and spacing.
            tabHelper!!.updateTab(tabItems) { tabItem ->
                ContentListFragment::class.java.newInstance {
                    it.putSerializable("reqData", tabItem.reqData)
                    it.putInt("ITEM_STYLE", displayInfo!!.layoutStyles)
                    it.putSerializable("DISPLAY_INFO", displayInfo)
                    it.putDiyNavData(diyNavData)
                }
            }

            view!!.findViewById<MSlidingTabLayout>(R.id.tabLayout).update(diyNavData, false)

        }

        /**
         * Searches with this fragment's own request rather than the current tab's, so a selected
         * second-level category does not narrow the search.
         */
        override fun startSearch() {

            val bundle = Bundle()

            bundle.putSerializable("reqData", reqData)
            bundle.putInt("ITEM_STYLE", displayInfo!!.layoutStyles)
            bundle.putSerializable("DISPLAY_INFO", displayInfo)
            bundle.putDiyNavData(diyNavData)
            MSearchFragment.start(requireContext(), ContentListFragment::class.java, bundle)
        }

    }

    /**
     * List page for one category. initView picks the adapter and layout manager by content type,
     * then by item style.
     */
    class ContentListFragment : MomentListFragment() {


        /**
         * Replaces the request, turns on the loading dialog and reloads from page 1.
         */
        fun updateReqData(data: AllMomentReqData) {
            this.reqData = data
            isShowLoadingDialog = true
            loadData(1)
        }

        /**
         * No adapter is supplied up front; initView assigns one after super.initView and installs
         * it through reset.
         */
        override fun getAdapter(): BaseQuickAdapter<*, *>? = null
        override fun isHomePage(): Boolean = false

        override fun initView() {
            super.initView()
            recycleView.setBackgroundColor(MApplication.getAppColor(R.color.white))
            // Branch order matters. Product material, checked on the request or the display info,
            // wins first, then article, video, course and file. Anything unmatched falls through
            // to the generic moments adapter below.
            if (reqData!!.isProductMaterial() || diyDisplayInfo.isProductMaterial()) {
                // Styles 5 and 6 use the product grid layout from OrgProductMomentFragment. Every
                // other style uses a linear goods list, and style 8 is mapped to goods item style
                // 6.
                adapter = when (itemStyle) {
                    5, 6 -> {
                        val listInfo = OrgProductMomentFragment.getListInfo(itemStyle, requireContext())
                        mLayoutManager = OrgProductMomentFragment.createLayoutManager(listInfo, recycleView)
                        OrgProductMomentFragment.ItemsAdapter(listInfo.layoutId, null).apply {
                            setS2BModel(reqData!!.isS2BModel)
                            setShowOrgInfo(true)
                            setDiyNavData(this@ContentListFragment.diyNavData)
                            setWhiteGroup(this@ContentListFragment.diyDisplayInfo?.isWhiteGroup ?: false)
                        }
                    }

                    else -> {
                        mLayoutManager = LinearLayoutManager(requireContext())
                        GoodsListFragment.GoodsListAdapter(null).apply {
                            if(this@ContentListFragment.itemStyle ==8){
                                setItemStyle(6)
                            }
                            setS2BModel(reqData!!.isS2BModel)
                            setDiyNavData(this@ContentListFragment.diyNavData)
                            setShowOrgInfo(true)
                            setWhiteGroup(this@ContentListFragment.diyDisplayInfo?.isWhiteGroup ?: false)
                        }
                    }
                }
            } else if (diyDisplayInfo!!.isDisplayArticle()) {
                // Article style 6 gets 10dp side padding and 5dp top padding. The divider is added
                // only when none exists, so re-running initView does not stack decorations.
                if (itemStyle == 6) {
                    val padding = DesityUtil.getDpValue(10f).toInt()

                    recycleView.setPadding(
                        padding,
                        DesityUtil.getDpValue(5f).toInt(),
                        padding,
                        0
                    )
                    if (recycleView.itemDecorationCount == 0) {
                        recycleView.addItemDecoration(
                            MGridDividerItemDecoration(
                                padding,
                                0,
                                true
                            )
                        )
                    }
                }
                val listInfo = OrgArticleMomentFragment.getListInfo(itemStyle, requireContext())
                adapter = OrgArticleMomentFragment.ItemsAdapter(
                    listInfo.layoutId, null
                ).apply {
                    setS2BModel(reqData!!.isS2BModel)
                    setShowOrgInfo(true)
                    setDiyNavData(this@ContentListFragment.diyNavData)
                    setWhiteGroup(this@ContentListFragment.diyDisplayInfo?.isWhiteGroup ?: false)
                }
                mLayoutManager = listInfo.layoutManager
            } else if (diyDisplayInfo!!.isDisplayVideo()) {
                // Video style 4 gets the same padding plus a 10dp grid spacing decoration, added
                // only once.
                if (itemStyle == 4) {
                    val padding = DesityUtil.getDpValue(10f).toInt()

                    recycleView.setPadding(
                        padding,
                        DesityUtil.getDpValue(5f).toInt(),
                        padding,
                        0
                    )
                    if (recycleView.itemDecorationCount == 0) {
                        val padding = 10.dp.toInt()
                        recycleView.addItemDecoration(
                           GridSpaceItemDecoration(padding,false).setNoShowSpace(0, 0)
                        )
                    }
                }
                // getListInfo must return a value for the current style, since the result is
                // dereferenced with `!!`.
                val listInfo = OrgNewVideoMomentFragment.getListInfo(itemStyle, requireContext())!!
                adapter = OrgNewVideoMomentFragment.ItemsAdapter(
                    listInfo.layoutId, null
                ).apply {
                    setShowOrgInfo(true)
                    setS2BModel(reqData!!.isS2BModel)
                    setDiyNavData(this@ContentListFragment.diyNavData)
                    setWhiteGroup(this@ContentListFragment.diyDisplayInfo?.isWhiteGroup ?: false)

                }
                mLayoutManager = listInfo.layoutManager
            } else if (diyDisplayInfo!!.isCourseMaterial()) {
                // Course style 6 swaps in SmartRefreshLayout match-parent params, 5dp top padding
                // and 13dp grid spacing added once. Every other course style instead gets a grey
                // background over the white set earlier.
                if (itemStyle == 6) {
                    val padding = DesityUtil.getDpValue(5f).toInt()
                    recycleView.layoutParams =
                        SmartRefreshLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    recycleView.setPadding(0, 5.dp.toInt(), 0, 0)
                    if (recycleView.itemDecorationCount == 0) {
                        val padding = 13.dp.toInt()
                        recycleView.addItemDecoration(
                            GridSpaceItemDecoration(padding, true)
                                .setNoShowSpace(0, 0)
                        )
                    }
                } else {
                    recycleView.setBackgroundColor(MApplication.getAppColor(R.color.grey_f4f4f4))
                }

                val listInfo = OrgNewCourseMomentFragment.getListInfo(itemStyle, requireContext())!!
                adapter = OrgNewCourseMomentFragment.ItemsAdapter(
                    listInfo.layoutId, null
                ).apply {
                    // The course adapter is configured only to show org info; no S2B, nav data or
                    // white-group settings are applied.
                    setShowOrgInfo(true)
                }
                mLayoutManager = listInfo.layoutManager
            } else {
                //文件
                if (diyDisplayInfo!!.isDisplayFile()) {
                    // Files get a dedicated adapter only for style 2. Any other file style reaches
                    // the generic fallback below.
                    if (itemStyle == 2) {
                        adapter = OrgNewFileMomentFragment.ItemsAdapter(null).apply {
                            setS2BModel(reqData!!.isS2BModel)
                            setShowOrgInfo(true)
                            setDiyNavData(this@ContentListFragment.diyNavData)
                            setWhiteGroup(this@ContentListFragment.diyDisplayInfo?.isWhiteGroup ?: false)
                        }
                        mLayoutManager = LinearLayoutManager(requireContext())
                    }
                }
            }
            // Fallback for every case that did not assign an adapter, including any branch whose
            // style had no match.
            if (adapter == null) {
                adapter = OrgNewMomentsFragment.ItemsAdapter(null)
                    .apply {
                        setDiyDisplayInfo(this@ContentListFragment.diyDisplayInfo)
                        isShowContact = true
                        setS2BModel(reqData?.isS2BModel == true)
                        setDiyNavData(this@ContentListFragment.diyNavData)
                        setWhiteGroup(this@ContentListFragment.diyDisplayInfo?.isWhiteGroup ?: false)
                    }

                mLayoutManager = LinearLayoutManager(requireContext())
            }
            // Installs the chosen adapter and layout manager together.
            reset(adapter, mLayoutManager)
            // The square-layout button setting applies only to product material in style 6. Every
            // other case uses the list-layout setting.
            productListHelper.btnType = if (diyDisplayInfo.isProductMaterial() && itemStyle == 6) {
                AccountHelper.getGlobleDisplayInfo().squareLayoutButtonEnableType
            } else {
                AccountHelper.getGlobleDisplayInfo().listLayoutButtonEnableType
            }
            (adapter as? OrgNewMomentsFragment.ItemsAdapter)?.also {
                // Only the generic moments adapter receives the dynamic list helper, which is
                // loaded with the current request first.
                dynamicListHelper.setReqData(reqData)
                it.dynamicListHelper = dynamicListHelper
            }

        }

    }

}
