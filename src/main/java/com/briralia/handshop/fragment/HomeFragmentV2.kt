/*
 * Builds a configurable page from the list of modules that HomeViewModel delivers. initView reads
 * the arguments into the view model and wires up the title, pull-to-refresh and click handling.
 * observeData then turns each DiyModule into a header, navigation bar, bottom button, floating
 * icon, brand bar, list fragment or generic child view. The companion helpers open the page by
 * page id, by a prebuilt GetDiyPageReq, or as a whitelist page that carries a DiyDisplayInfo.
 * setContentLayoutParams switches the app bar container between filling the refresh area and
 * scrolling away above a list fragment, while liveCallBack drives a floating live-stream entry.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AccountHelperKt
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.databinding.FragmentHomeV1Binding
import com.briralia.handshop.ext.getIntOrNull
import com.briralia.handshop.ext.putDiyNavData
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.HomeFloatTipsHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.listener.ClickProxy
import com.briralia.handshop.modle.AppPageInfo
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.isCourseMaterial
import com.briralia.handshop.modle.isCustomCategory
import com.briralia.handshop.modle.isDisplayArticle
import com.briralia.handshop.modle.isDisplayFile
import com.briralia.handshop.modle.isDisplayVideo
import com.briralia.handshop.modle.isProductMaterial
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.home.Brand
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.HeaderInfo
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.modle.home.JumpMenuItem
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.modle.req.GetDiyPageReq
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getTitle
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.home.DiyViewControl
import com.briralia.handshop.view.home.HomeHaderView
import com.briralia.handshop.view.home.HomeTopTitleView
import com.briralia.handshop.view.home.IDiyView
import com.briralia.handshop.vm.HomeViewModel
import com.briralia.handshop.whitelist.product.ProductModuleFra
import com.briralia.handshop.whitelist.product.goods.PopularGoodsFra
import com.briralia.youshi.fragment.BaseDiyVMDBFragment

open class HomeFragmentV2 : BaseDiyVMDBFragment<HomeViewModel, FragmentHomeV1Binding>() {

    companion object {

        const val EXTRA_TYPE = "type"
        const val EXTRA_PAGEID = "pageId"

        @JvmStatic
        fun newInstance(): HomeFragmentV2 {
            return HomeFragmentV2()

        }

        /**
         * Builds the request from the current user's org id, the fixed value 2 and the given page
         * id, and stores it under "data", which initView reads back with getParcelable.
         */
        fun startWithActivity(activity: FragmentActivity, pageId: Long, title: String) {
            val req =
                GetDiyPageReq(AccountHelper.getUser().orgId, 2, pageId = pageId)
            HomeFragmentV2::class.java.startWithSampleAct(
                activity, title,
                bundleOf(
                    "data" to req,
                    "activity_title" to title)
            )

        }

        /**
         * Same launch path as above, but the caller supplies the whole request, so any type or
         * flags set on it reach initView through the "data" key.
         */
        fun startWithActivity(
            activity: FragmentActivity,
            title: String,
            getDiyPageReq: GetDiyPageReq
        ) {
            HomeFragmentV2::class.java.startWithSampleAct(
                activity, title,
                bundleOf(
                    "data" to getDiyPageReq,
                    "activity_title" to title)
            )
        }

        /*
        * 根据指向配置进入对应的白名单分组关联页面
        * */
        fun startWhiteList(
            context: Context,
            title: String,
            displayInfo: DiyDisplayInfo?,
            relationType: Int? = null,
        ) {
            // A null displayInfo stops here with a toast, because initView casts DISPLAY_INFO
            // without a null check whenever isWhiteListPage is true.
            if (displayInfo == null) {
                ViewUtils.showToast("指向配置有误")
                return
            }
            // isWhiteListPage sends initView down the whitelist branch. The empty GetDiyPageReq
            // under "data" still lets the request-reading block run. RELATION_TYPE is written only
            // when it is given.
            HomeFragmentV2::class.java.startCommon(
                context, title = title,
                bundleFun = { bundle ->
                    bundle.putBoolean("isWhiteListPage", true)
                    displayInfo?.let {
                        bundle.putSerializable("DISPLAY_INFO", it)
                    }

                    relationType?.let {
                        bundle.putInt("RELATION_TYPE", it)
                    }
                    bundle.putParcelable("data", GetDiyPageReq())
                })
        }
    }


    /**
     * Set only by setBrandInfo when a brand module arrives; onResume resets its status colour, and
     * onPause switches the status bar to light mode only while it is non-null.
     */
    var homeTopTitleView: HomeTopTitleView? = null


    private var parentViewBottom: Int = 0

    var pageId: Long? = null

    /**
     * Becomes true after the first successful load; onResume passes its negation to loadData, so
     * only resumes that happen before a successful load pass true.
     */
    var isInitUi: Boolean = false

    /**
     * Read from RELATION_TYPE in initView and copied into the whitelist request data.
     */
    var relationType: Int? = null

    /**
     * True when a whitelist page is embedded in navigation (diyNavData present); it hides the
     * title bar, disables pull-to-refresh and stops initWhitelist from overwriting sort, layout
     * and good-shop settings.
     */
    var isNav: Boolean = false

    /**
     * Holds the guideButton module's menu item; because LiveData hands its latest value to new
     * observers, the header view gets the button whether it is created before or after that module
     * in the list.
     */
    private val headerButtonLiveData = MutableLiveData<JumpMenuItem>()

    override fun createViewModel(): HomeViewModel {
        return ViewModelProvider(this)[HomeViewModel::class.java]
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home_v1
    }

    /**
     * The reload runs outside YCMainActivity, for the fragment that activity currently shows, or
     * on a navigation page; fragments that YCMainActivity is not showing skip it and only update
     * the activity title.
     */
    override fun onResume() {
        super.onResume()
        val currentAct = activity

        //不在首页、是首页当前显示的页面或是导航页时刷新数据
        if (currentAct !is YCMainActivity || currentAct.isCurrentFragment(this) || diyNavData != null) {
            // clearRequest runs before loadData, the same order the pull-to-refresh handler uses.
            diyViewControl.clearRequest()
            viewModel.loadData(!isInitUi)
            homeTopTitleView?.resetStatusColor()
            refreshDiyViewData()
        }
        setActivityTitle()
        val jumpUrl = arguments?.getString("JUMP_URL")
        if (jumpUrl == "201") {
            HomeFloatTipsHelper.showTaskFloatView(this)
                .lifecycleNor(lifecycle)
                .subscribe()
        }

    }

    /**
     * Inside YCMainActivity only the currently shown fragment reports. Elsewhere, a page with a
     * title and display info sets the top page info from them, and any non-whitelist page reports
     * its page id with the activity title; each matching branch calls super.pageTracker on its
     * own.
     */
    override fun pageTracker() {
        val currentAct = activity
        if (currentAct is YCMainActivity) {
            if (currentAct.isCurrentFragment(this))
                super.pageTracker()
        } else {
            if (!viewModel.title.value.isNullOrEmpty() && viewModel.displayInfo != null) {
                AppPageInfo.setTopPageInfo(
                    viewModel.displayInfo,
                    viewModel.title.value
                )
                super.pageTracker()
            }
            if (!viewModel.isWhiteListPage) {
                AppPageInfo.setTopPageInfo(pageId()!!, "titileName=${arguments?.getString("activity_title").orEmpty()}")
                super.pageTracker()
            }
        }

    }

    //通知各自定义模块重新加载数据
    private fun refreshDiyViewData() {
        // Only direct children of viewContent that implement IDiyView are reloaded; any other
        // child view is skipped.
        binding.viewContent.children.filterIsInstance(IDiyView::class.java).forEach { child ->
            child.loadData()
        }
    }

    override fun onPause() {
        super.onPause()
        if (homeTopTitleView != null) {
            StatusBarUtil.setLightMode(activity)
        }
    }


    /**
     * Lazily created and shared by onResume, initView's refresh handler and observeData; after a
     * successful load its loadData result is queued in delayRequestlist.
     */
    private val diyViewControl: DiyViewControl by lazy {
        DiyViewControl(this)
    }

    override fun initView() {
        // The whitelist flag defaults to false when there are no arguments, so a plain page skips
        // the whole block below.
        viewModel.isWhiteListPage = arguments?.getBoolean("isWhiteListPage", false) ?: false
        if (viewModel.isWhiteListPage) {
            isNav = diyNavData != null
            // The view model receives isNav converted through toInt.
            viewModel.isNotNeedHeadDiy = isNav.toInt()
            relationType = arguments?.getIntOrNull("RELATION_TYPE")

            // The cast fails if the key is absent; startWhiteList refuses to open the page without
            // a displayInfo, so the key is expected whenever isWhiteListPage is true.
            val displayInfo = requireArguments().getSerializable("DISPLAY_INFO") as DiyDisplayInfo
            viewModel.displayInfo = displayInfo
            // informationSource is fixed at 2, groupId comes from checkPointId, and
            // firstCategoryId is set only when isCustomCategory accepts the display info.
            viewModel.reqData = AllMomentReqData().apply {
                informationSource = 2
                // The label is needed because AllMomentReqData has its own relationType, which the
                // plain name would resolve to inside apply.
                relationType = this@HomeFragmentV2.relationType
                viewModel.displayInfo?.let {
                    groupId = it.checkPointId
                    if (isCustomCategory(it)
                    ) {
                        firstCategoryId = it.showCategoryId
                    }
                }
            }
            val binding = this.binding
            // Only a whitelist tab hosted directly in YCMainActivity hides the back button and
            // shows a status bar spacer sized to the status bar height; pages in their own
            // activity keep back navigation.
            if (requireActivity() is YCMainActivity) {
                if (diyNavData == null) {
                    binding.titleLayout.btnBack.isGone = true
                    //修改状态栏高度
                    binding.statusBar.isVisible = true
                    binding.statusBar.layoutParams.height =
                        StatusBarUtil.getStatusBarHeight(requireContext().applicationContext)
                }
            }
            binding.titleLayout.btnBack.setOnClickListener {
                requireActivity().onBackPressed()
            }

            binding.titleLayout.layoutTitle.setVisible(!isNav)
            if (isNav) {
                binding.refreshLayout.setEnableRefresh(false)
            }
        }

        arguments?.let {
            it.getParcelable<GetDiyPageReq?>("data")?.let { getDiyPageReq ->
                viewModel.getDiyPageReq = getDiyPageReq
                // A null pageId is reported as 0.
                AppPageInfo.setTopPageInfo(getDiyPageReq.pageId ?: 0L)
                // The request type selects the top inset handling: type 4 either reserves the
                // status bar height on topTitleLayout or pads btnExchange by it, and other types
                // reserve it only for non-whitelist pages inside YCMainActivity.
                when (getDiyPageReq.type) {
                    4 -> {
                        if (!AppChannelConfig.isExchangeIdentity()) {
                            binding.btnExchange.isVisible = false
                            binding.topTitleLayout.minimumHeight =
                                StatusBarUtil.getStatusBarHeight(context)
                        } else {
                            // setChangeIdentityView decides whether btnExchange is visible, so the
                            // padding or minimum height below is chosen only after it runs.
                            AccountHelperKt.setChangeIdentityView(binding.btnExchange)
                            if (binding.btnExchange.isVisible) {
                                // 顶部内边距加上状态栏高度
                                binding.btnExchange.setPadding(
                                    binding.btnExchange.paddingLeft,
                                    binding.btnExchange.paddingTop + StatusBarUtil.getStatusBarHeight(
                                        context),
                                    binding.btnExchange.paddingRight,
                                    binding.btnExchange.paddingBottom
                                )
                            } else {
                                binding.topTitleLayout.minimumHeight =
                                    StatusBarUtil.getStatusBarHeight(context)
                            }
                            // In non-release builds a long press reloads with useDiyFixedStyle set
                            // and consumes the event; in release builds returning false leaves the
                            // long press unhandled.
                            binding.btnExchange.setOnLongClickListener {
                                if (!Config.isReleasePackage()) {
                                    viewModel.getDiyPageReq?.useDiyFixedStyle = true
                                    viewModel.loadData(true)
                                    true
                                } else false
                            }
                        }
                    }

                    else -> {
                        if (viewModel.isWhiteListPage) {
                            binding.topTitleLayout.minimumHeight = 0
                        } else {
                            if (activity is YCMainActivity) {
                                binding.topTitleLayout.minimumHeight =
                                    StatusBarUtil.getStatusBarHeight(context)
                            }
                        }
                    }
                }
            }
        }

        // The container starts out filling the refresh area and switches to scrolling mode only
        // when addListFragment runs.
        setContentLayoutParams(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            diyViewControl.clearRequest()
            viewModel.loadData(true)
            // finishRefresh is called right after loadData is started, so the spinner stops
            // without waiting for the load to finish.
            binding.refreshLayout.finishRefresh()
        }

        observeData()

        // One proxy listener handles the close icon, the live float view and the exchange button,
        // branching on the clicked view's id.
        ViewUtils.setOnClickProxyListener(ClickProxy { v ->
            when (v.id) {
                com.briralia.sswb.R.id.btnExchange -> {
                    // Opens the fixed native jump "304" through the authority check rather than
                    // starting a screen directly.
                    val jump = Jump.createNativeJump("304")
                    CheckFunctionAuthorityHelper.startJump(jump, requireActivity(), "")
                }

                com.briralia.sswb.R.id.ibClose -> {
                    binding.layoutLiveFloatView.isGone = true
                }

                // The LiveInfo comes from the tag that liveFloatView sets, so a click before any
                // live update finds no tag and does nothing.
                R.id.layoutLiveFloatView -> {
                    (v.tag as? LiveInfo)?.let { liveInfo ->
                        ClickEventTrackerHelper.onEvent("home_live_window")
                        LiveRecordActivity.startResultSimulateLive(activity, liveInfo) {
                            binding.layoutLiveFloatView.isGone = true
                        }.lifecycleNor(lifecycle).subscribe(
                            object : BaseObserver<ActivityResultInfo>() {
                                override fun fire(value: ActivityResultInfo?) {
                                    super.fire(value)
                                    // On RESULT_OK, a STATUS extra equal to LIVE_CLOSE's ordinal
                                    // marks the info closed; posting it to liveCallBack makes
                                    // liveFloatView hide the float view and reset aiLiveId.
                                    value?.let { result ->
                                        if (result.resultCode == Activity.RESULT_OK) {
                                            //直播结束
                                            if (result.data.getIntExtra("STATUS", 0)
                                                == LiveHelper.LiveStatus.LIVE_CLOSE.ordinal
                                            ) {
                                                liveInfo.status = LiveHelper.LiveStatus.LIVE_CLOSE.ordinal
                                            }
                                            viewModel.liveCallBack?.value = liveInfo
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }, binding.ibClose, binding.layoutLiveFloatView, binding.btnExchange)
        // Forwards every value from the activity-scoped HomeViewModel into this fragment's own
        // view model, so live updates posted elsewhere in the activity reach liveFloatView.
        ViewModelProvider(requireActivity())[HomeViewModel::class.java].liveCallBack
            ?.observe(this@HomeFragmentV2) {
                viewModel.liveCallBack.value = it
            }
        liveFloatView()
    }

    /**
     * A status equal to the LIVING ordinal shows the float view and stores the LiveInfo as its tag
     * for the click handler; any other status hides it and sets the user's aiLiveId to 0.
     */
    private fun liveFloatView() {
        viewModel.liveCallBack?.observe(this) {
            if (it.status == LiveHelper.LiveStatus.LIVING.ordinal) {
                binding.layoutLiveFloatView.isVisible = true
                binding.layoutLiveFloatView.tag = it
                Glide.with(requireActivity()).load(R.drawable.img_living_red)
                    .into(binding.imgLiveGif)
            } else {
                //不在直播中
                binding.layoutLiveFloatView.isGone = true
                AccountHelper.getUser().aiLiveId = 0L
            }
        }
    }

    override fun pageId(): Long? {
        return viewModel.getPageId()
    }


    /**
     * Modules are handled in list order; named modules go to fixed containers or handlers, and any
     * other name becomes a generic view appended to viewContent when createUI returns one.
     */
    open fun observeData() {
        viewModel.title.observe(viewLifecycleOwner) { title ->
            binding.titleLayout.txtTitle.text = title
        }

        viewModel.diyData.observe(viewLifecycleOwner) { diyDataList ->
            diyDataList.forEach { diyModule: DiyModule ->

                when (diyModule.name) {
                    "baseInfo" -> {
                        // baseInfo data is cast to HeaderInfo without a check, so any other type
                        // throws here.
                        addChild(createHomeHaderView(diyModule.data as HeaderInfo))
                    }
                    "comprehensiveNavigation" -> {
                        val navFragment = diyViewControl.createNavigationBar(diyModule)
                        if (navFragment != null) {
                            addListFragment(navFragment)
                        }
                        if (requireActivity() is YCMainActivity) {

                        } else {

                        }
                    }
                    "button" -> {
                        (binding.layoutBottomViewContainer).addView(
                            diyViewControl.createBottomFixView(
                                diyModule
                            )
                        )
                    }
                    "xcIcon" -> {
                        (binding.layoutBottomFloatViewContainer).addView(
                            diyViewControl.createBottomFloatView(
                                diyModule
                            )
                        )
                    }
                    "listShowStyleDto" -> {
                        initWhitelist(diyModule)
                    }
                    "brand" -> setBrandInfo(diyModule.data as Brand?)
                    "guideButton" -> {
                        // Only stores the item; the header's observer in createHomeHaderView
                        // applies the title and click.
                        headerButtonLiveData.value = diyModule.data as JumpMenuItem
                    }
                    else -> {
                        diyViewControl.createUI(diyModule)?.apply {
                            addChild(this)
                        }
                    }
                }
            }
        }
        // When no list fragment is visible once loading completes, the container is set back to
        // filling the refresh area.
        viewModel.diyLoadCompleteEvent.observe(this) {
            if (!binding.nsTabContent.isVisible) {
                setContentLayoutParams(false)
            }
        }

        // Each result first empties the bottom, floating and content containers, so views from
        // earlier loads do not pile up when the page reloads.
        viewModel.loadDataResult.observe(this) { result ->
            binding.layoutBottomViewContainer?.removeAllViews()
            binding.layoutBottomFloatViewContainer?.removeAllViews()
            binding.viewContent.removeAllViews()
            if (result) {
                isInitUi = true
                // On success the request returned by diyViewControl.loadData is queued in
                // delayRequestlist; on failure only the retry view is shown.
                viewModel.delayRequestlist?.add(diyViewControl.loadData())

            } else {
                addChild(createErrorResetView())
            }
        }
    }
//初始化白名单列表
    private fun initWhitelist(diyModule: DiyModule) {
        val modelData = diyModule.data as? DiyDisplayInfo ?: return
        // Supply and material fields are always copied onto the stored display info, while sort,
        // layout and good-shop settings are copied only outside navigation pages.
        viewModel.displayInfo?.let { displayInfo ->
            if (!isNav) {
                displayInfo.showSort = modelData.showSort
                displayInfo.layoutStyles = modelData.layoutStyles
                displayInfo.goodShopEnable = modelData.goodShopEnable
                displayInfo.goodShopDiyData = modelData.goodShopDiyData
            }
            displayInfo.supplyModel = modelData.supplyModel
            displayInfo.supplyType = modelData.supplyType
            displayInfo.materialTypeId = modelData.materialTypeId
            displayInfo.materialTypeIds = modelData.materialTypeIds
            displayInfo.supportFormat = modelData.supportFormat
        }
        viewModel.reqData?.supplyModel = modelData.supplyModel
        viewModel.reqData?.supplyType = modelData.supplyType
        updateTitle()

        // Supply type 1 adds ProductModuleFra, 2 and 3 add PopularGoodsFra, and any other value
        // adds no list fragment.
        when (modelData.supplyType) {
            1 -> {
                val fragment =
                    ProductModuleFra::class.java.newInstance { bundle ->
                        bundle.putSerializable("reqData", viewModel.reqData)
                        bundle.putSerializable("DISPLAY_INFO", viewModel.displayInfo)
                        bundle.putDiyNavData(diyNavData)
                    }

                addListFragment(fragment)
            }
            2 -> {
                val materialTypeIds =
                    viewModel.displayInfo?.materialTypeIds
                // For example, materialTypeIds of [7] sets materialTypeId to 7, while two or more
                // ids leave the value copied from the module.
                if (!materialTypeIds.isNullOrEmpty() && materialTypeIds.size == 1) {
                    viewModel.displayInfo?.materialTypeId =
                        materialTypeIds.first()
                }

                val fragment = PopularGoodsFra()
                fragment.arguments = bundleOf().apply {
                    putSerializable("reqData", viewModel.reqData)
                    putSerializable("DISPLAY_INFO", viewModel.displayInfo)
                    putDiyNavData(diyNavData)
                }
                addListFragment(fragment)
            }
            3 -> {
                // Type 3 always overrides the material type with -2 before the arguments are
                // built.
                viewModel.displayInfo?.materialTypeId = -2L
                val fragment = PopularGoodsFra()
                fragment.arguments = bundleOf().apply {
                    putSerializable("reqData", viewModel.reqData)
                    putSerializable("DISPLAY_INFO", viewModel.displayInfo)
                    putDiyNavData(diyNavData)
                }
                addListFragment(fragment)
            }
        }

    }

    /**
     * Title precedence: a non-empty title argument, then whiteGroupName, then a label from the
     * first matching display-info check, defaulting to the general promotion label; the last step
     * needs displayInfo to be non-null.
     */
    private fun updateTitle() {
        arguments?.let {
            viewModel.title.value = requireArguments().getTitle().run {
                if (TextUtils.isEmpty(this)) {
                    if (!viewModel.whiteGroupName.isNullOrEmpty()) {
                        viewModel.whiteGroupName
                    } else viewModel.displayInfo!!.run {
                        when {
                            isProductMaterial(this) -> "精选供货商"
                            isDisplayArticle(this) -> "精选文章"
                            isDisplayVideo(this) -> "精选短视频"
                            isDisplayFile(this) -> "文件"
                            isCourseMaterial(this) -> "商学院"
                            else -> "精选推广素材"
                        }
                    }

                } else this
            }
            // pageTracker runs after the title is set, so its title check in the non-main-activity
            // branch can pass.
            binding.titleLayout.txtTitle.text = viewModel.title.value
            pageTracker()
        }
    }

    /**
     * The work is posted to contentView, so refreshLayout.height is read after layout instead of
     * as 0 before the view is measured.
     */
    public fun setContentLayoutParams(haveContentList: Boolean) {
        binding.contentView?.post {
            (binding.layoutContainer.layoutParams as AppBarLayout.LayoutParams).apply {
                // Without a list, the container's minimum height equals the refresh area, so
                // EXIT_UNTIL_COLLAPSED stops it from scrolling away; with a list, the minimum
                // height is 0 and it scrolls off above the list.
                if (!haveContentList) {
                    binding.layoutContainer.minimumHeight = binding.refreshLayout.height
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                } else {
                    binding.layoutContainer.minimumHeight = 0
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                }
            }

            //调整首页底部高度
            if (haveContentList) {
                // The 10 dp bottom padding applies only with more than one module: 3 modules give
                // 10 dp, while 1 module or no data gives 0.
                binding.viewContent.setPadding(
                    0,
                    0,
                    0, if ((viewModel.diyData.value?.size ?: 0) > 1) {
                        DesityUtil.dip2px(10f)
                    } else 0
                )
            }

        }
    }

    fun onRefresh() {

    }



    /**
     * The container always switches to list mode, but the tab content is shown and replaced only
     * when the fragment has not been added yet.
     */
    public fun addListFragment(fragment: Fragment) {
        setContentLayoutParams(true)
        if (!fragment.isAdded) {
            ViewUtils.setVisible(binding.nsTabContent)
            replaceFragment(
                fragment,
                com.briralia.sswb.R.id.layoutTabContent
            )
        }

    }


    private fun addChild(view: View) {
        binding.viewContent.addView(view)
    }

    private fun createErrorResetView(): View {
        // Inflated with the application context and no parent, so layout params are set by hand
        // below.
        val view = LayoutInflater.from(MApplication.getInstance())
            .inflate(R.layout.view_no_network_reset, null)
        val btnReset: View = view.findViewById(com.briralia.sswb.R.id.btnReset)
        btnReset.isVisible = true
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        //高度为屏幕高度减去50dp
        layoutParams.height = Config.screenHeight - DesityUtil.dip2px(50f)

        layoutParams.gravity = Gravity.CENTER
        view.layoutParams = layoutParams
        btnReset.setOnClickListener {
            // Retry forces a full reload; the next loadDataResult clears this view together with
            // the other contents.
            viewModel.loadData(true)
        }
        return view
    }

    /**
     * Runs only when the request has no type; topTitleLayout is cleared every time, so a null
     * brand leaves it empty, and in non-release builds clicking the bar reloads with
     * useDiyFixedStyle set.
     */
    private fun setBrandInfo(brand: Brand? = null) {
        if (viewModel.getDiyPageReq?.type == null) {
            //普通品牌信息
            binding.topTitleLayout.removeAllViews()
            //没有指定类型,普通自定义页面
            if (brand != null) {
                homeTopTitleView =
                    HomeTopTitleView(requireActivity(), brand).apply {
                        setOnClickListener {
                            if (!Config.isReleasePackage()) {
                                viewModel.getDiyPageReq?.useDiyFixedStyle = true
                                viewModel.loadData(true)
                            }
                        }
                        layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        binding.topTitleLayout.addView(this)
                    }


            }
        }

    }

    /**
     * Restyles an existing HomeTopTitleView found by id, then creates a fresh header. Observers
     * owned by this fragment are removed first, so a repeated baseInfo module leaves no earlier
     * header bound. The button click is wired only when the jump url is non-empty.
     */
    private fun createHomeHaderView(headerInfo: HeaderInfo): HomeHaderView {
        val headerView =
            (binding.topTitleLayout.findViewById<HomeTopTitleView?>(R.id.homeTopTitleView))?.apply {
                setStyleByHeaderInfo(headerInfo)
            }

        var homeHaderView = HomeHaderView(activity, headerInfo)
        viewModel.proDiscountLiveData?.removeObservers(this)
        viewModel.shopStatisticsLiveData?.removeObservers(this)
        headerButtonLiveData.removeObservers(this)
        // 个人信息
        viewModel.proDiscountLiveData?.observe(this) {
            homeHaderView.setPersonalInfo(it)
        }

        //店铺信息
        viewModel.shopStatisticsLiveData?.observe(this) {
            homeHaderView.setShopStatistics(it)
        }
        headerButtonLiveData.observe(this) { jumpMenuItem: JumpMenuItem ->
            homeHaderView.setButtonText(jumpMenuItem.title)
            if (!TextUtils.isEmpty(jumpMenuItem.jump.url)) {
                homeHaderView.getBtnnMyDynamic()?.setOnClickListener {
                    CheckFunctionAuthorityHelper.jump(
                        jumpMenuItem,
                        requireActivity()
                    )
                }
            }
        }

        return homeHaderView
    }
}
