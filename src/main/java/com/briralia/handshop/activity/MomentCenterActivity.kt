/*
 * Shows a tabbed centre of shared material posts, one tab per material type, each with its own
 * category sub-tabs and paged post lists. The static start() method fetches the material types,
 * then opens the activity with them as a serializable extra. initView() turns each type into a
 * ContentFragment tab. Each ContentFragment loads its categories once and builds ListFragment
 * pages whose request data is cloned from its own. MomentListAdapter draws each post with a layout
 * chosen by its item type. The search, filter, import and release actions all go through
 * ContentFragment.onViewClicked.
 */
package com.briralia.handshop.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fasterxml.jackson.databind.JsonNode
import com.othershe.combinebitmap.CombineBitmap
import com.othershe.combinebitmap.helper.Builder
import com.qmuiteam.qmui.span.QMUITouchableSpan
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.adapter.BaseDiyItemAdapter
import com.briralia.handshop.databinding.ItemMomentInfoBinding
import com.briralia.handshop.dialog.SimpleBottomMenuDialog
import com.briralia.handshop.dialog.StaffHostingDialog
import com.briralia.handshop.ext.fileDefaultImg
import com.briralia.handshop.ext.fileTitle
import com.briralia.handshop.ext.isCheckVip
import com.briralia.handshop.ext.isPublic
import com.briralia.handshop.ext.supportFastCreateTask
import com.briralia.handshop.ext.update
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.MarketingFissionActivity
import com.briralia.handshop.fragment.MomentListFragment
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.MomentFilterHelper
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.MomentTypeInfo
import com.briralia.handshop.modle.PageSetupDetail
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.StaffHostingModel
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.CategoryReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.MDingLayoutManager
import com.briralia.handshop.view.PileLayout
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.TaskTimeView
import com.briralia.handshop.view.expandmenu.MaterialExpandMenu
import com.briralia.handshop.view.filterview.MomentCenterFilterView
import com.briralia.handshop.view.home.ShopMarketingActivityView
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_moment_center.*
import kotlinx.android.synthetic.main.fragment_moment_center_list.*
import java.io.Serializable
import java.util.ArrayList

/**
 * Hosts the drawer layout and the top-level material-type tabs; every tab page is a
 * ContentFragment built from one MomentTypeInfo.
 */
class MomentCenterActivity : BasicAct<IPresenter<Any>>() {
    /**
     * Filled in initView() from the "MOMENT_TYPE_INFO" extra that start() writes, so this activity
     * needs to be opened through start(); otherwise the non-null assertion below fails.
     */
    var momentTypes: List<MomentTypeInfo>? = null

    companion object {
        /**
         * Marks the synthetic "任务素材" category: updateTabs() gives it this id, and ListFragment
         * compares reqData.id against it to switch into task-list mode.
         */
        const val ITEM_TYPE_TASK = -1L
        const val ITEM_TYPE_EXAMPLE_LIB = -2L
        const val TAG_TASK = "TASK_"

        fun start() {
            start(null)
        }

        /**
         * Fetches the material types from the server, builds the tab list from them and id with
         * MomentTypeInfo.buildMomentTypes, and only then starts the activity from the current top
         * activity. The request is bound to that top activity's lifecycle, so the activity is
         * never started if the request fails or returns nothing usable.
         */
        fun start(id: Long?) {
            val activity = MApplication.getInstance().topAct as FragmentActivity
            HttpApiService.api.listMaterialType()
                .lifecycleRequest(MApplication.getInstance().topAct.lifecycle)
                .subscribe(object : RequestObserver<ArrayList<MomentTypeInfo>>() {
                    override fun onSucceed(data: ArrayList<MomentTypeInfo>) {
                        val momentTypes: ArrayList<MomentTypeInfo> = MomentTypeInfo.buildMomentTypes(id, data)
                        // An empty type list would leave the activity with no tabs, so an
                        // AppException is thrown instead of opening it.
                        if (DataUtil.listIsNull(momentTypes)) {
                            throw AppException("加载素材信息失败")
                        }
                        val intent = MomentCenterActivity::class.java.intent(activity)
                        // The key must match the one read in initView(); the list is stored as
                        // Serializable and read back as a list of MomentTypeInfo.
                        intent.putExtra("MOMENT_TYPE_INFO", momentTypes as Serializable)
                        intent.putCommTitle("")
                        ViewUtils.startActivity(intent, activity)
                    }
                })
        }

    }

    /**
     * Builds one top tab per material type. Each tab's bundle carries a fresh AllMomentReqData
     * with informationSource 3 and the type's id as materialTypeId, plus the MomentTypeInfo
     * itself. ContentFragment reads both from its arguments.
     */
    override fun initView() {
        super.initView()
        // Throws if the extra is missing, because the cast is unchecked and the list is asserted
        // non-null just below.
        momentTypes = intent.getSerializableExtra("MOMENT_TYPE_INFO") as MutableList<MomentTypeInfo>
        ViewUtils.initDrawerLayout(drawerLayout)
        ViewUtils.setGone(bottom_line)
        // The tab id and title come from the type, so the tabs follow the order returned by
        // buildMomentTypes.
        val tabItems = momentTypes!!.map {
            DiyTabItem(
                ContentFragment::class.java,
                Bundle().apply {
                    putSerializable("reqData", AllMomentReqData().apply {
                        informationSource = 3
                        materialTypeId = it.id
                    })
                    putSerializable("MOMENT_TYPE_INFO", it)
                },
                it.typeName,
                it.id
            )
        }
        // The factory hands each tab's bundle to a new ContentFragment as its arguments;
        // DiyTabHelper owns the pager adapter and the tab strip binding.
        DiyTabHelper(mViewPager, slidingTabLayout, supportFragmentManager).updateTab(
            tabItems,
            { item -> ContentFragment().apply { arguments = item.args } }
        )
    }


    override fun layoutId(): Int {
        return R.layout.activity_moment_center
    }

    override fun onResume() {
        super.onResume()
        reloadConfig()
    }

    fun reloadConfig() {
    }

    /**
     * One material type's page. It shows the optional video banners and the release menu, loads
     * the category tabs, and holds the DiyTabHelper whose current ListFragment the search and
     * filter buttons act on.
     */
    class ContentFragment : BaseFragment<IPresenter<Any>>() {
        var diyTabHelper: DiyTabHelper? = null
        var filterView: MomentCenterFilterView? = null
        var isNav = false
        var reqData: AllMomentReqData? = null
        var momentTypeInfo: MomentTypeInfo? = null
        override fun layoutId() = R.layout.fragment_moment_center_list
        /**
         * Reads the arguments written by the activity's initView(); both are read with unchecked
         * casts, so the fragment needs those two keys to be present.
         */
        override fun initView() {
            reqData = requireArguments().getSerializable("reqData") as AllMomentReqData?
            momentTypeInfo = requireArguments().getSerializable("MOMENT_TYPE_INFO") as MomentTypeInfo
            ViewUtils.setGone(tvTips)

            // The short-video banner and the promotion view start visible only for video types;
            // refreshBanner() later refines the banner's visibility.
            ViewUtils.setVisible(layoutShortVideoBanner, momentTypeInfo!!.isVideoType())
            ViewUtils.setVisible(viewAllNetPromote, momentTypeInfo!!.isVideoType())
            materialExpandMenu.inflateView(momentTypeInfo!!)
            // Menu item types 8 and 10 open a web guide page (guide 6 for articles, guide 7 for
            // files) instead of the release screen. Every other type logs the "material_release"
            // event and opens NewReleaseDynamicActivity for this material type, with the item's
            // type as contentType.
            materialExpandMenu.onItemClickListener = object : MaterialExpandMenu.OnItemClickListener {
                override fun onItemClick(
                    v: View,
                    materialMenuItem: MaterialExpandMenu.MaterialMenuItem,
                    position: Int
                ) {
                    if (DataUtil.equals(materialMenuItem.type, 8)) {
                        WebActivity.start(
                            requireActivity(),
                            WebUrlHelper.getWebGuideUrl(6),
                            "发布文章"
                        )
                        return
                    }

                    if (DataUtil.equals(materialMenuItem.type, 10)) {
                        WebActivity.start(
                            requireActivity(),
                            WebUrlHelper.getWebGuideUrl(7),
                            "发布文件"
                        )
                        return
                    }
                    // Only reached for menu items that are neither type 8 nor type 10, because
                    // those branches return early.
                    ClickEventTrackerHelper.onEvent("material_release")
                    NewReleaseDynamicActivity.start(
                        requireActivity(),
                        contentType = materialMenuItem.type,
                        materialTypeId = momentTypeInfo!!.id
                    )
                        .lifecycleNor(lifecycle)
                        .subscribe()
                }
            }
        }

        /**
         * Runs on every resume: the banner is refreshed each time, the marketing view reloads only
         * for video types, and categories load only the first time.
         */
        override fun onResume() {
            super.onResume()
            //刷新banner
            refreshBanner()
            if (momentTypeInfo!!.isVideoType()) {
                shopMarketingActivityView.loadData()
            }
            // tabLayout.tag acts as a "categories requested" flag that getCategoryList() sets
            // before its request. Later resumes skip the reload even if that first request failed.
            if (tabLayout.tag == null) {
                getCategoryList()
            }
        }

        /**
         * For non-video types it just hides the banner. For video types it fills the
         * authorised-channel count, decides the banner from the page setup, and keeps the outer
         * layoutBanner visible exactly while the marketing view or the short-video banner is
         * visible.
         */
        private fun refreshBanner() {
            if (!momentTypeInfo!!.isVideoType()) {
                ViewUtils.setGone(layoutShortVideoBanner)
                return
            }
            //获取推员工
            HttpApiService.api.videoStaffCount()
                .lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<ArrayList<StaffHostingModel>>() {
                    override fun onSucceed(data: ArrayList<StaffHostingModel>) {
                        // Sums the count of every staff entry; for example, entries with counts 3
                        // and 5 show "8" in the highlighted span, and an empty list shows "0".
                        val count = if (data.isNotEmpty()) {
                            data.sumBy { it.count }
                        } else {
                            0
                        }
                        tvAuthorizeInfo.text = TextSpanHelper.newInstance()
                            .append("全网推员工已授权")
                            .append(
                                count.toString(),
                                TextSpanHelper.createForegroundColorSpan("#FFF0142D")
                            )
                            .append("个渠道")
                            .build()
                    }
                })


            // Local helper shared by the page-setup callback and the marketing view's visibility
            // listener, so whichever finishes last decides the container's visibility.
            fun setSpaceVisibility() {
                if (shopMarketingActivityView.visibility == View.VISIBLE
                    || layoutShortVideoBanner.visibility == View.VISIBLE
                ) {
                    layoutBanner.visibility = View.VISIBLE
                } else {
                    layoutBanner.visibility = View.GONE
                }
            }

            //获取banner
            PageDiyHelper.getPageDiySetupDetail(true)
                .lifecycleNor(lifecycle)
                .subscribe(object : BaseObserver<PageSetupDetail>() {
                    override fun fire(value: PageSetupDetail?) {
                        super.fire(value)
                        // The banner is shown only when scCenterBannerShow is true. Its image
                        // loads asynchronously and is scaled to the full width; a load failure
                        // only prints the stack trace and leaves the banner visible.
                        if (value?.scCenterBannerShow?.isTrue == true) {
                            layoutShortVideoBanner.visibility = View.VISIBLE
                            ImageProxy.loadDrawableOb(context, value?.scCenterBanner)
                                .lifecycleNor(lifecycle)
                                .subscribe(Consumer {
                                    imgBanner.setImageDrawable(it)
                                    ViewUtils.matchWidthAutoZoom(imgBanner, it)
                                }, Consumer {
                                    it.printStackTrace()

                                })
                        } else {
                            layoutShortVideoBanner.visibility = View.GONE
                        }
                        setSpaceVisibility()
                    }
                })
            // Assigned on every refresh, replacing the previous listener, so only one listener
            // stays attached however often onResume runs.
            shopMarketingActivityView.onVisibilityChangedListener =
                object : ShopMarketingActivityView.OnVisibilityChangedListener {
                    override fun onVisibilityChanged(visibility: Int) {
                        setSpaceVisibility()
                    }
                }


        }

        fun getBannerTips() {
            HttpApiService.createLifecycleRequest(HttpApiService.api.getVideoBannerTips(), lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        if (data != null) updateBannerTips(data.get("msg").asText())
                    }

                })
        }

        fun updateBannerTips(msg: String?) {
            TextUtils.isEmpty(msg)
        }

        /**
         * 分类列表
         */
        fun getCategoryList() {
            // Set before the request is sent, so a second onResume during loading cannot start a
            // duplicate request.
            tabLayout.tag = Any()
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.getAllCategoryList(
                    CategoryReqData(
                        labelId = 2,
                        materialTypeId = reqData?.materialTypeId
                    )
                ), lifecycle
            )
                .subscribe(object : RequestObserver<List<CategoryItem>>(activity, true) {
                    override fun onSucceed(data: List<CategoryItem>) {
                        updateTabs(data as ArrayList<CategoryItem>?)
                    }

                    // On failure the tabs are still built, with only the fixed entries, and a
                    // toast is shown.
                    override fun onError(code: Int, msg: String) {
                        updateTabs(null)
                        ViewUtils.showToast("加载分类信息失败")
                    }
                })
        }

        //分类
        fun updateTabs(categoryItems: ArrayList<CategoryItem>?) {
            // Filters the server categories through CategoryItem.getAvailableItems (null is
            // treated as an empty list) and wraps them in fixed entries. For example, categories A
            // and B on a type that supports tasks give the tabs "最新", A, B, "任务素材".
            val items = CategoryItem.getAvailableItems(categoryItems ?: ArrayList<CategoryItem>())
                .apply {
                    // The "最新" entry has a null id, so its clone below gets firstCategoryId =
                    // null.
                    add(
                        0,
                        CategoryItem().apply {
                            id = null
                            name = "最新"
                        }
                    )

                    // The task entry is appended last and carries ITEM_TYPE_TASK as its id.
                    if (momentTypeInfo!!.supportTask()) {
                        add(CategoryItem().apply {
                            id = ITEM_TYPE_TASK
                            name = "任务素材"
                        })//创建一个任务素材分类
                    }
                }
            val helper = DiyTabHelper(
                viewPager,
                tabLayout,
                childFragmentManager
            )
            helper.updateTab(items.map {
                DiyTabItem(
                    title = it.name,
                    reqData = (reqData?.clone() as AllMomentReqData).apply {
                        id = it.id
                        if (it.id == ITEM_TYPE_TASK) {
                            labelId = 8
                            informationSource = 2
                        } else {
                            firstCategoryId = it.id
                        }
                    }
                )
            }, { item -> ListFragment.newInstance(item.reqData) },
                onPrimaryItemChange = { f ->
                    (f as ListFragment).reqData?.let {
                        // labelId 8 marks the task tab; on that tab the tips text replaces the
                        // filter button.
                        val type = DataUtil.equals(it.labelId, 8)
                        ViewUtils.setVisible(tvTips, type)
                        ViewUtils.setVisible(btnFilter, !type)
                    }
                })
            diyTabHelper = helper
        }


        /**
         * Bound by the annotation only for search, filter, the short-video banner and btnLook. The
         * btnRelease and btnImport branches are reached when ListFragment's empty-view spans call
         * this method with a new View carrying that id.
         */
        @OnClick(R.id.btnSearch, R.id.btnFilter, R.id.layoutShortVideoBanner, R.id.btnLook)
        fun onViewClicked(view: View) {
            var activity = activity
            when (view.id) {
                // Opens the release screen for this material type, disposed with the activity's
                // lifecycle rather than the fragment's.
                R.id.btnRelease -> {
                    NewReleaseDynamicActivity.start(
                        requireActivity(),
                        materialTypeId = momentTypeInfo!!.id
                    )
                        .`as`(HttpApiService.autoDisposable(requireActivity().lifecycle))
                        .subscribe()

                }

                R.id.btnImport -> {

                    SimpleBottomMenuDialog.showMomentCenterQuickImport(requireActivity())

                }
                R.id.btnSearch, R.id.btnFilter -> {
                    // Acts on the page the tab adapter currently shows; if that page is not a
                    // ListFragment, the click is ignored.
                    val listFragment =
                        (diyTabHelper!!.adapter?.getmCurrentPrimaryItem() as? ListFragment) ?: return
                    val reqData = listFragment.reqData
                    if (view.id == R.id.btnSearch) {
                        ClickEventTrackerHelper.onEvent("short_video_search")
                        SearchMomentCenterActivity.start(
                            activity,
                            AllMomentReqData().apply {
                                informationSource = reqData!!.informationSource
                                materialTypeId = reqData!!.materialTypeId
                                labelId = reqData!!.labelId
                            }
                        )
                    } else {
                        ClickEventTrackerHelper.onEvent("short_video_filter")
                        MomentFilterHelper.openMomentCenterFilterView(
                            requireActivity(),
                            requireActivity().drawerLayout,
                            requireActivity().rightMenuLayout,
                            reqData!!
                        )
                            .lifecycleNor(lifecycle)
                            .subscribe {
                                // A null result from the filter drawer leaves the list untouched.
                                // A non-null result replaces the page's request data and reloads
                                // from page 1 with a loading dialog.
                                it?.let {
                                    listFragment.isShowLoadingDialog = true
                                    listFragment.reqData = it
                                    listFragment.loadData(1)
                                }
                            }
                    }
                }
                // The banner tap opens MarketingFissionActivity with an empty common title.
                R.id.layoutShortVideoBanner -> {
                    val fragmentActivity = requireActivity()
                    val intent = MarketingFissionActivity::class.java.intent(fragmentActivity)
                    intent.putCommTitle(null)
                    ViewUtils.startActivity(intent, fragmentActivity)
                }
                R.id.btnLook -> {
                    StaffHostingDialog.showByData(requireActivity())
                }
                else -> {}
            }
        }

    }

    /**
     * Post list for one category tab. When its request id is ITEM_TYPE_TASK it runs in task mode:
     * label 8, no category filter, and every item rendered with the task layout.
     */
    class ListFragment : MomentListFragment() {

        var isTaskList = false
        override fun initView() {
            super.initView()
            // reqData is read after super.initView(). Clearing firstCategoryId makes sure the task
            // list is not narrowed by a category.
            if (DataUtil.equals(reqData!!.id, ITEM_TYPE_TASK)) {
                reqData!!.firstCategoryId = null
                reqData!!.labelId = 8
                isTaskList = true
            }
            refreshLayout.setEnableRefresh(true)
            adapter.setFooterView(
                LayoutInflater.from(context).inflate(R.layout.item_footer, null)
            )

            // Before each child click, the shared dynamicListHelper gets this page's task flag and
            // current reqData, so it acts on the filters in use at that moment. item is asserted
            // non-null.
            adapter.setOnItemChildClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as AllMomentInfo?
                dynamicListHelper.task = isTaskList
                dynamicListHelper.setReqData(reqData)
                dynamicListHelper.onItemChildClick(
                    adapter,
                    view,
                    position,
                    item!!.dynamicInfo
                )
            }
        }


        override fun loadData(pageIndex: Int) {
            super.loadData(pageIndex)
        }

        /**
         * In task mode, each loaded item gets item type 99 before the base class takes the list,
         * so MomentListAdapter picks item_task_moment_info for it.
         */
        override fun refreshing(list: List<*>?, state: RefreshState) {
            if (!DataUtil.listIsNull(list))
                list!!.forEach {
                    it as AllMomentInfo
                    if (isTaskList)
                        it.itemType = 99
                }
            super.refreshing(list, state)
        }

        /**
         * Task lists and article lists get a plain "暂无数据" view. Other lists get a text with two
         * tappable spans that start a quick import or a new release.
         */
        override fun getEmptyView(): View {
            return if (isTaskList || reqData!!.isArticleMoment) {
                ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", Gravity.CENTER, -10)
            } else {
                // The inner builder colours the two action phrases and attaches their click spans;
                // the outer builder applies a 14-size text span over the whole message.
                ViewUtils.getDefaultView(
                    R.drawable.empty_data,
                    TextSpanHelper.newInstance()
                        .append(
                            TextSpanHelper.newInstance()
                                .append("当前无素材\n")
                                .append("可从上游").append(
                                    " 快速导入 ",
                                    TextSpanHelper.createForegroundColorSpan("#5b698a"),
                                    createClickSpan(R.id.btnImport)
                                ).append("或点击")
                                .append(
                                    " 发布素材 ",
                                    TextSpanHelper.createForegroundColorSpan("#5b698a"),
                                    createClickSpan(R.id.btnRelease)
                                ).append("添加素材").build(),
                            TextSpanHelper.createTextSizeSpan(14)
                        )
                        .build(),
                    Gravity.CENTER,
                    -10
                )
            }
        }

        /**
         * The span builds a throwaway View with the given id and passes it to the parent
         * ContentFragment's onViewClicked, which routes on the id alone. The cast holds because
         * ContentFragment creates these pages through its childFragmentManager.
         */
        private fun createClickSpan(id: Int): QMUITouchableSpan {
            return object : QMUITouchableSpan(0, 0, 0, 0) {
                override fun onSpanClick(widget: View) {
                    (parentFragment as ContentFragment).onViewClicked(View(context).apply {
                        this.id = id
                    })
                }
            }
        }

        override fun getAdapter(): BaseQuickAdapter<*, *> {
            return MomentListAdapter(null)
        }


        companion object {
            /**
             * Stores reqData under "reqData", the same key ContentFragment uses for its own
             * arguments.
             */
            fun newInstance(reqData: AllMomentReqData?): ListViewFragment<*, *> {
                return ListFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("reqData", reqData)
                    }
                }
            }

        }
    }

    /**
     * 列表适配器
     */
    class MomentListAdapter(data: List<MultiItemEntity>?) :
        BaseDiyItemAdapter<MultiItemEntity, MViewHoder>(data) {

        /**
         * Types 1 and 9 share item_moment_info, 99 is the task layout that ListFragment assigns,
         * and 10 is the file layout.
         */
        init {
            addItemType(1, R.layout.item_moment_info)
            addItemType(9, R.layout.item_moment_info)
            addItemType(99, R.layout.item_task_moment_info)
            addItemType(10, R.layout.item_moment_info_file)
        }

        /**
         * Binds one AllMomentInfo row: first the common cover image, then the fields for the row's
         * item type. Rows are marked non-recyclable. Type 99 stops early when the row has no task
         * info.
         */
        override fun convert(helper: MViewHoder, item: MultiItemEntity?) {
            helper.addOnClickListener(R.id.itemLayout, R.id.tvVisitCount)
                .setIsRecyclable(false)
            item as AllMomentInfo
            val dynamicInfo = item.dynamicInfo
            // A row without dynamicInfo has its content children made invisible rather than
            // removed, so it keeps its space in the list.
            if (dynamicInfo == null) {
                val layoutContent = helper.getView<LinearLayout>(R.id.layoutContent)
                for (i in 0..layoutContent.childCount) {
                    ViewUtils.setInvisible(layoutContent.getChildAt(i), true)
                }
                return
            }
            // The default cover is set first so a recycled image is not shown while CombineBitmap
            // builds the new one.
            helper.setImageResource(
                R.id.ivCoverImage,
                R.drawable.ic_default_color
            )

            // The cover is composed by CombineBitmap at size 90 with a 2-wide white gap between
            // the tiles.
            val builder: Builder = CombineBitmap.init(helper.itemView.context)
                .setLayoutManager(MDingLayoutManager())
                .setSize(90)
                .setGap(2)
                .setGapColor(Color.parseColor("#ffffff"))

            //处理图片
            if (item.itemType == 10) {//文件
                // A file row shows a single 70×70 thumbnail of its main image; other rows pass all
                // their 70×70 moment images to be tiled.
                builder.setUrls(
                    ImageProxy.getOssTumbnailUrl(
                        ImageProxy.makeHttpUrl(
                            dynamicInfo.mainImageUrl
                        ), 70, 70
                    )
                )
            } else {
                builder
                    .setUrls(*dynamicInfo.getMomentImages(70, 70))
            }
            // File rows use their file-type default image as placeholder; all others use the
            // default colour drawable.
            builder.setPlaceholder(if (item.itemType == 10) dynamicInfo.fileDefaultImg else R.drawable.ic_default_color)
                .setImageView(helper.getView(R.id.ivCoverImage))
                .build()

            when (item.itemType) {
                // Binds the full post layout: visitor text and avatars, distribution and task
                // buttons, video duration badge, relation guide, pin label, share or all-network
                // button, zero-dollar activity label and source line.
                1, 6, 9 -> {
                    val haveRelative =
                        dynamicInfo.haveRelativeProduct() || dynamicInfo.haveRelativeActivity() || dynamicInfo.haveDiyPageInfo() || dynamicInfo.haveRelativeLive()
                    // The viewCount figure is shown only when viewNum is positive; otherwise the
                    // text reads "累计0人浏览".
                    val haveVisitor = dynamicInfo.viewNum > 0
                    helper.setText(
                        R.id.tvVisitorCount,
                        TextSpanHelper.newInstance()
                            .append("累计")
                            .append(
                                if (haveVisitor) dynamicInfo.viewCount.toString() else "0",
                                TextSpanHelper.createForegroundColorSpan(
                                    -1043411
                                )
                            )
                            .append("人浏览")
                            .build()
                    )
                    helper.getView<PileLayout>(R.id.layoutVisitorIcons)
                        .setNewData(dynamicInfo.avatarUrlList)
                    // The distribution count is shown only for posts that are not 3D and have
                    // distribution enabled.
                    ViewUtils.setVisible(
                        helper.getView<View>(R.id.tvPromoteCount),
                        !dynamicInfo.is3D && dynamicInfo.enableDistr()
                    )
                    // The create-task button is set only when the row has a data binding of this
                    // type; otherwise it is left as the layout defines it.
                    val binding = helper.dataBinding as ItemMomentInfoBinding?
                    if (binding != null) {
                        binding.btnCreateTask.visible(dynamicInfo.supportFastCreateTask())
                    }
                    helper.addOnClickListener(
                        R.id.btnMore,
                        R.id.layoutVisitorInfo,
                        R.id.btnShare,
                        R.id.tvPromoteCount,
                        R.id.btnAllNetDialog,
                        R.id.btnCreateTask
                    )
                        .setText(R.id.tvTitle, dynamicInfo.contentOfType)
                        .setGone(R.id.layoutVideoStatus, dynamicInfo.isVideo)
                        .setBackgroundRes(
                            R.id.layoutVideoStatus,
                            if (!DataUtil.isZero(dynamicInfo.getDuration()))
                                R.drawable.shape_rectangle_9_33000000
                            else
                                R.drawable.ic_video_tag
                        )
                        .setGone(R.id.tvDuration, !DataUtil.isZero(dynamicInfo.getDuration()))
                        .setText(
                            R.id.tvDuration,
                            TimeUtil.getVideoTime(dynamicInfo.getDuration())
                        )
                        .setGone(R.id.layoutRelativiProduct, false)//是否关联商品
                        .addOnClickListener(R.id.layoutRelativiProduct)
                        .setGone(R.id.btnRelativeMomentInfo, haveRelative)//是否有关联动态指引
                        .addOnClickListener(R.id.btnRelativeMomentInfo)
                        .setText(
                            R.id.btnRelativeMomentInfo,
                            dynamicInfo.getRelativeMomentDesc()
                        )//动态指引
                        .setGone(R.id.viewTopLine, helper.adapterPosition != 0)
                        .setGone(R.id.labelTop, dynamicInfo.isTop)//是否置顶
                        .setGone(R.id.btnShare, !item.isVideo)
                        .setGone(R.id.btnAllNetDialog, item.isVideo)
                        .setText(
                            R.id.tvPromoteCount,
                            dynamicInfo.distrCount.toString() + "人参与分销"
                        )
                        .setGone(
                            R.id.btnZeroDollarActivityInfo,
                            dynamicInfo.isAvailableZeroDollarActivity
                        )//0元营销
                        .addOnClickListener(R.id.btnZeroDollarActivityInfo)
                        .setText(
                            R.id.btnZeroDollarActivityInfo,
                            dynamicInfo.zeroDollarActivityDesc
                        )
                        .setText(
                            R.id.tvDesc, TextSpanHelper.newInstance()
                                .append(getSourceInfo(dynamicInfo))//来源
                                .append(if (TextUtils.isEmpty(dynamicInfo.visibleDesc)) null else " | " + dynamicInfo.visibleDesc)
                                .build()
                        )

                    //设置3D标签可见性
                    ViewUtils.setVisible(helper.getView<View>(R.id.label3D), dynamicInfo.is3D)
                    val itemView = helper.itemView
                    itemView.findViewById<RoundButton>(R.id.labelStatus)
                        .visible(dynamicInfo.isPublic())
                    itemView.findViewById<RoundButton>(R.id.vipStatus)
                        .visible(dynamicInfo.isCheckVip())
                    itemView.findViewById<CustomBgButton>(R.id.btnMore).update(
                        diyNavData,
                        false
                    )
                    itemView.findViewById<CustomBgButton>(R.id.btnShare).update(
                        diyNavData,
                        false
                    )
                    itemView.findViewById<CustomBgButton>(R.id.btnAllNetDialog)
                        .update(diyNavData, true)

                    // Videos show the sum of public and private plays; for example, 10 public and
                    // 5 private give "15次播放". Articles show "人阅读" and everything else "人浏览", both
                    // from viewCount.
                    itemView.findViewById<TextView>(R.id.tvVisitCount)
                        .text = if (dynamicInfo.isVideo)
                        "${dynamicInfo.publicPlayCount + dynamicInfo.privatePlayCount}次播放"
                    else if (dynamicInfo.isArticle) "${dynamicInfo.viewCount}人阅读" else "${dynamicInfo.viewCount}人浏览"
                }
                // File rows bind only the more button, public label, top line, file title and
                // source text.
                10 -> {
                    helper.itemView.apply {
                        helper.addOnClickListener(R.id.btnMore)
                            .setGone(R.id.labelStatus, dynamicInfo.isPublic())
                            .setGone(R.id.viewTopLine, helper.adapterPosition != 0)
                            .setText(R.id.tvTitle, dynamicInfo.fileTitle)
                            .setText(
                                R.id.tvDesc,
                                TextSpanHelper.newInstance().append(getSourceInfo(dynamicInfo))
                                    .build()
                            )
                        helper.itemView.findViewById<CustomBgButton>(R.id.btnMore).update(
                            diyNavData,
                            false
                        )
                    }
                }
                // Task rows share the title, video badge, relation guide and 3D label with the
                // normal layout, then add the task's creation time, countdown view and padding.
                99 -> {
                    helper.itemView.apply {
                        val haveRelative =
                            dynamicInfo.haveRelativeProduct() || dynamicInfo.haveRelativeActivity() || dynamicInfo.haveDiyPageInfo() || dynamicInfo.haveRelativeLive()
                        //任务素材
                        helper.setText(R.id.tvTitle, dynamicInfo.contentOfType)
                            .setGone(R.id.layoutVideoStatus, dynamicInfo.isVideo)
                            .setBackgroundRes(
                                R.id.layoutVideoStatus,
                                if (!DataUtil.isZero(dynamicInfo.getDuration())) R.drawable.shape_rectangle_9_33000000 else
                                    R.drawable.ic_video_tag
                            )
                            .setGone(
                                R.id.tvDuration,
                                !DataUtil.isZero(dynamicInfo.getDuration())
                            )
                            .setText(
                                R.id.tvDuration,
                                TimeUtil.getVideoTime(dynamicInfo.getDuration())
                            )
                            .setGone(R.id.layoutRelativiProduct, false)//是否关联商品
                            .addOnClickListener(R.id.layoutRelativiProduct)
                            .setGone(R.id.btnRelativeMomentInfo, haveRelative)//是否有动态指引
                            .addOnClickListener(R.id.btnRelativeMomentInfo)
                            .setText(
                                R.id.btnRelativeMomentInfo,
                                dynamicInfo.getRelativeMomentDesc()
                            )
                            .setGone(
                                R.id.viewTopLine,
                                helper.adapterPosition != 0
                            )
                        ViewUtils.setVisible(
                            helper.getView<View>(R.id.label3D),
                            dynamicInfo.is3D
                        )
                        // Without task info, the rest of this branch is skipped: creation time,
                        // task timer and padding stay as the row's layout defines them.
                        val taskInfo = item.taskInfo ?: return
                        findViewById<TextView>(R.id.tvCreateTime)
                            .setText(
                                "发布于：" + TimeUtil.formatTime(
                                    "yyyy-M-dd HH:mm",
                                    taskInfo.createTime
                                )
                            )
                        helper.getView<TaskTimeView>(R.id.taskTimeView)
                            .setTaskInfo(taskInfo, this@MomentListAdapter)
                        // 15 dp is converted to pixels and applied on all four sides of the item
                        // info block.
                        val padding = DesityUtil.getDpValue(15.0F).toInt()
                        findViewById<LinearLayout>(R.id.layoutItemInfo).setPadding(
                            padding,
                            padding,
                            padding,
                            padding
                        )
                    }
                }
            }
        }

        /**
         * Builds the line "<update time><label>": "同步" for the user's own posts with source 2, 3
         * or 4, and "发布" in every other case.
         */
        private fun getSourceInfo(item: DynamicInfo): CharSequence {
            // The label is decided only when the post is the user's own and has a source; other
            // posts always get the empty string here, which becomes "发布" below.
            val sourceInfo: String = if (item.isSelf && item.source != null) {
                when (item.source) {
                    2, 3, 4 -> "同步"
                    else -> ""
                }
            } else {
                ""
            }
            return TextSpanHelper.newInstance().append(TimeUtil.getMMddCreateTime(item.updateTime))
                .append(if (TextUtils.isEmpty(sourceInfo)) "发布" else sourceInfo).build()
        }
    }

}
