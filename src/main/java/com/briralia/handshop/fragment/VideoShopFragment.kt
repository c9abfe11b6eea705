/*
 * Builds a short-video shop page: a header with shop stats, DIY module blocks, a list of platform
 * authorization states, and a tabbed pager of video categories. refresh() runs loadTopData first
 * and then loadCategory. loadTopData zips five requests and fills the binding, the DIY containers
 * and authAdapter. loadCategory rebuilds categoryList, inserts an entry for the official
 * organization and rewires the pager and tab bar. placeholderAlpha is set from the app bar offset,
 * and topBannerList comes from the fifth request; together they decide the status bar mode.
 * putMyVideoArg and onResume set a flag that makes the next top-data load collapse the app bar
 * once. The nested MSearchFragment shows search results and opens the player.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Constants
import com.briralia.handshop.R
import com.briralia.handshop.activity.CategoryManagerAct
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.NewSearchMomentCenterAct
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.activity.SearchMomentListFragment
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.adapter.QMUIFragmentPagerAdapter
import com.briralia.handshop.databinding.FragmentVideoShopBinding
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.dialog.SmallProgramShareDialog
import com.briralia.handshop.dialog.YSVideoGuideDialog
import com.briralia.handshop.fragment.address_book.AddressBookFragment
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.helper.XcxHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.AuthStatus
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.PlantFunModel
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.modle.Res.HomeDiyData
import com.briralia.handshop.modle.XcxInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.req.CategoryReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.getLifecycle
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.home.DiyViewControl
import com.briralia.handshop.view.home.OrgClassificationView
import com.briralia.youshi.fragment.YouShiPackageBuyFragment
import com.briralia.youshi.fragment.YouShiVideoShopPlayerFragment
import com.briralia.youshi.modle.YSAllMomentInfo
import io.reactivex.Observable
import io.reactivex.functions.Function5
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_video_shop.view.*
import kotlinx.android.synthetic.main.item_video_shop_authorize.view.*

class VideoShopFragment : BaseFragment<IPresenter<Any>>() {
    // Bound in initView. loadTopData and refreshCategory write to it, so they must not run before
    // initView.
    private lateinit var binding: FragmentVideoShopBinding

    // Backs the pager's count, pages and item ids. It is replaced on every category load, with the
    // official entry inserted at index 1.
    var categoryList: MutableList<CategoryItem> = arrayListOf()
    // Cleared and reloaded on each loadTopData pass. diyView uses it to build the module views.
    private val diyViewControl by lazy { DiyViewControl(this) }

    /**
     * 计算透明度需要用
     */
    var placeholderAlpha = 0F

    /**
     * 是否要滑动到 我的 视频
     */
    var scroll2MyVideo = false

    /**
     * tab当前位置
     */
    var showIndex = 0

    companion object {
        /**
         * Lives in the companion, so every instance shares it. refreshCategory sets it from the
         * shop model. pagerAdapter compares each category's orgId against it to find the official
         * tab. It stays 0 until the first category load that has a shop model.
         */
        var officialOrgId: Long = 0
    }

    // Reads categoryList each time it is called, so notifyDataSetChanged in refreshCategory is
    // needed after the list changes.
    private val pagerAdapter by lazy {
        object : QMUIFragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return categoryList.size
            }

            /**
             * Clones reqData so each page gets its own request. The official tab drops the
             * category filter, restricts orgIds to the official org and uses informationSource 2.
             * Every other tab keeps the own-org template (source 3) and filters by the category
             * id. For example, a category with id 12 gives firstCategoryId 12 and orgIds set to
             * the user's org.
             */
            override fun createFragment(position: Int): Fragment {
                val data = reqData.clone() as AllMomentReqData
                if (officialOrgId == categoryList[position].orgId) {
                    data.firstCategoryId = null
                    data.orgIds = arrayOf(officialOrgId)
                    data.informationSource = 2
                } else {
                    data.firstCategoryId = categoryList[position].id
                }
                return createChildFragment(data)
            }

            override fun getItemId(position: Int): Long {
                // The official entry is created with a null id, so its id falls back to the
                // current time in milliseconds, which changes between calls.
                return categoryList[position].id ?: System.currentTimeMillis()
            }
        }
    }
    // Handed to authAdapter. Each top-data load clears it and refills it with the server list plus
    // one trailing MORE_AUTH entry.
    private val authData = ArrayList<PlantFunModel>()

    private val authAdapter by lazy {
        object :
            BaseQuickAdapter<PlantFunModel, BaseViewHolder>(R.layout.item_video_shop_authorize) {
            override fun convert(holder: BaseViewHolder, authModel: PlantFunModel) {
                // Stays null when the status matches none of the branches below, so a click on
                // such an item runs nothing after the VIP check.
                var authAction: ((View) -> Unit)? = null

                // Passed to VipHelper.judgeVip as its check argument. No branch sets it to
                // anything other than a lambda that returns null.
                var retryAction: (() -> String?)? = { null }

                holder.itemView.apply {
                    layoutParams
                    if (authModel.icon.isNotEmpty()) {
                        glideLoadOss(imgContent, authModel.icon, 30)
                    }
                    tvAuthName.text = authModel.platformName
                    // Unauthorized and expired share one branch. judge picks "未授权" when the status
                    // is UN_AUTH and "授权过期" otherwise. Clicking schedules AuthRetryAction, which
                    // reloads the top data after five seconds.
                    if (authModel.authStatus == AuthStatus.UN_AUTH.authStatus || authModel.authStatus == AuthStatus.EXPIRE_AUTH.authStatus) {
                        btnAuth.text =
                            judge(
                                authModel.authStatus == AuthStatus.UN_AUTH.authStatus,
                                "未授权",
                                "授权过期"
                            )
                        btnAuth.isSelected = false
                        authAction = {
                            AuthRetryAction(this, this@VideoShopFragment).invoke()
                        }
                    } else if (authModel.authStatus == AuthStatus.ALREADY_AUTH.authStatus) {
                        btnAuth.text = "已授权"
                        btnAuth.isSelected = true
                        authAction = { }
                    } else if (authModel.authStatus == AuthStatus.SOON_AUTH.authStatus) {
                        btnAuth.text = "即将开通"
                        btnAuth.isSelected = false
                        authAction = { }
                    } else if (authModel.authStatus == AuthStatus.MORE_AUTH.authStatus) {
                        // The synthetic MORE_AUTH entry added in loadTopData has no platform data,
                        // so its name and icon are replaced here with the "more" text and
                        // drawable.
                        tvAuthName.text = "更多"
                        imgContent.setImageResource(R.drawable.img_video_shop_more)
                        retryAction = { null }

                        authAction = { }
                    }

                    // Every item routes its click through VipHelper.judgeVip. The final lambda
                    // runs authAction with the clicked view and returns null.
                    holder.itemView.setOnClickListener {
                        VipHelper.judgeVip(requireActivity(), retryAction) {
                            authAction?.invoke(it)
                            null
                        }
                    }
                }
            }
        }
    }

    // putMyVideoArg stores this value under the key "toMyVideo". onResume only checks that the key
    // is present.
    var toMyVideo = "toMyVideo"


    override fun layoutId(): Int {
        return R.layout.fragment_video_shop
    }

    // Read from outside through getMaxItemCount.
    private val maxItemCount = 5

    // Base request: informationSource 3, informationType 6, the current user's org. It is handed
    // as-is to the search screen and the nested search fragment, and it is the template each pager
    // page clones.
    private val reqData = AllMomentReqData().apply {
        informationSource = 3
        informationType = 6
        orgIds = arrayOf(AccountHelper.getUser().orgId)
    }

    override fun initView() {
        // The status placeholder is set visible only when hosted in
        // SampleFragmentContainerActivity. Otherwise it is hidden, and both status views are sized
        // to the status bar height when that height is positive.
        if (requireActivity() is SampleFragmentContainerActivity) {
            requireView().findViewById<View>(R.id.viewStatusPlaceholder).visibility = true.visible
        } else {
            requireView().findViewById<View>(R.id.viewStatusPlaceholder).visibility = false.visible
            val statusBarHeight = ViewUtils.getStatusBarHeight(requireContext())
            if (statusBarHeight > 0) {
                requireView().findViewById<View>(R.id.viewStatusPlaceholder).layoutParams.height =
                    statusBarHeight
                requireView().findViewById<View>(R.id.viewStatusAlpha).layoutParams.height =
                    statusBarHeight
            }
        }
        // Bound before refresh() at the end of this method, because loadTopData writes shopModel
        // into the binding.
        binding = FragmentVideoShopBinding.bind(content)
        clickConfig()

        content.refreshLayout.run {
            // Load-more is off; a pull only re-runs refresh(), which ends the refresh indicator
            // itself.
            setEnableLoadMore(false)
            setOnRefreshListener {
                refresh()
            }
        }
        content.recyAuth.adapter = authAdapter

        // measure(0, 0) passes unspecified measure specs, giving flow1 a natural width before
        // layout. The right padding spreads what is left after five 39dp slots over six gaps. At
        // density 2 with a width of 600px: (600 − 5·78) / 6 = 35px.
        content.flow1.measure(0, 0)
        content.imgVideoGuide.setPadding(
            content.imgVideoGuide.paddingLeft,
            content.imgVideoGuide.paddingTop,
            ((content.flow1.measuredWidth - 39.dp * 5) / 6).toInt(),
            content.imgVideoGuide.paddingBottom
        )

        content.btnDiscountBuy.setOnClickListener {
            YouShiPackageBuyFragment::class.java.startWithSampleAct(requireActivity())
        }
        content.imgSearch.setOnClickListener {
            ClickEventTrackerHelper.onEvent("short_video_search")
            NewSearchMomentCenterAct.start(requireActivity(), reqData, MSearchFragment::class.java)
        }

        val statusBarHeight = StatusBarUtil.getStatusBarHeight(content.context)
        // The banner container never shrinks below the status bar. The toolbar keeps the tab
        // height plus the status bar height, so the tabs stay on screen when the app bar is fully
        // collapsed.
        content.carouselBannerContainer.minimumHeight = statusBarHeight
        content.toolbarLayout.minimumHeight =
            content.tabLayout.layoutParams.height + statusBarHeight
        content.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset -> //verticalOffset是负数 所以这里取反
            placeholderAlpha =
                (Math.abs(verticalOffset) * 1.0 / content.carouselBannerContainer.measuredHeight).toFloat()
            content.viewStatusAlpha.alpha = placeholderAlpha
            updateStatusBarMode()
        })
        // A null outline provider means the app bar casts no elevation shadow. The toolbar uses
        // its bounds as its outline.
        content.appBarLayout.outlineProvider = null
        content.toolbarLayout.outlineProvider = ViewOutlineProvider.BOUNDS
        (content.appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            (it as? AppBarLayout.Behavior)
        }?.let { behavior ->
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                // Returning true lets the app bar be dragged directly by touch, and not only
                // through the scrolling child.
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
        }
        refresh()
        // A stored preference decides whether the guide dialog opens after the first load starts.
        if (PreferUtil.getInstance().isShowYSVideoGuideDialog()) {
            YSVideoGuideDialog.showGuide(requireActivity())
        }
    }

    // Set from the fifth zip result. updateStatusBarMode only checks whether it has modules.
    var topBannerList: HomeDiyData? = null
    override fun onResume() {
        super.onResume()
        // Top data reloads on every resume, with the result and errors ignored. Categories reload
        // only through refresh().
        loadTopData().lifecycleNor(lifecycle).subscribe({ }, { })
        if (requireActivity() !is SampleFragmentContainerActivity) {
            // Inside SampleFragmentContainerActivity the status bar mode is left alone on resume.
            updateStatusBarMode()
        }
        // Only presence is checked. The argument is removed from the bundle, so the flag is set
        // once per request.
        if (arguments?.getString("toMyVideo", null) != null) {
            scroll2MyVideo = true
            arguments?.remove("toMyVideo")
        }
    }

    fun updateStatusBarMode() {
        // Dark mode applies while the header is at most 20% collapsed and the banner DIY data has
        // modules. For example, an alpha of 0.1 with modules gives dark, and 0.5 gives light.
        if (placeholderAlpha <= 0.2 && topBannerList?.martrixFunctionList?.isNotEmpty() == true) {
            StatusBarUtil.setDarkMode(requireActivity())
        } else {
            StatusBarUtil.setLightMode(requireActivity())
        }
    }

    // Reuses any existing arguments so other extras are kept. The next onResume turns this into
    // scroll2MyVideo.
    fun putMyVideoArg() {
        val bundle = arguments ?: Bundle()
        bundle.putString("toMyVideo", toMyVideo)
        arguments = bundle
    }

    /**
     * 刷下 头部数据和分类数据
     */
    private fun refresh() {
        // Categories load only after the top data emits, since refreshCategory reads shopModel.
        // The refresh indicator is finished on both success and error.
        loadTopData().flatMap { loadCategory() }.lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>(requireContext(), false, true) {
                override fun fire(t: Boolean?) {
                    super.fire(t)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .finishRefresh()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                        .finishRefresh()
                }
            })
    }

    private fun clickConfig() {
        // Employee-related entries share one listener. Only flowMember logs a tracking event.
        // After the VIP check, each opens CommonAct hosting AddressBookFragment with an empty
        // bundle and a null title.
        if (content != null) {
            // 员工相关入口共用：校验会员后打开通讯录
            val employListener: (View) -> Unit = {
                if (it.id == R.id.flowMember) {
                    ClickEventTrackerHelper.onEvent("promote_employee_amount")
                }
                vipJudge(it) {
                    val context: Context = requireActivity()
                    val intent = CommonAct::class.java.intent(context)
                    CommonAct.obtainIntent(intent, AddressBookFragment::class.java, Bundle(), "")
                    intent.putCommTitle(null)
                    ViewUtils.startActivity(intent, context)
                    null
                }
            }
            content.flowMember.setOnClickListener(employListener)
            content.flowOrder.setOnClickListener(employListener)
            content.flowVisitor.setOnClickListener(employListener)
            // These entries run an action that only returns null, so a click here does nothing
            // beyond the VIP check.
            content.flowForward.setOnClickListener {
                vipJudge(it) { null }
            }
            content.layoutInviteStaff.setOnClickListener {
                vipJudge(it) { null }
            }
            content.layoutManagerStaff.setOnClickListener(employListener)
            content.btnLookCase.setOnClickListener {
                vipJudge(it) { null }
            }
            content.btnUserXcx.setOnClickListener {
                lookupXcx()
            }
            content.btnXcxShare.setOnClickListener {
                shareShopXcx()
            }

            content.btnDetail.setOnClickListener {
                ClickEventTrackerHelper.onEvent("examine_detail")
                WebActivity.start(requireActivity(), WebUrlHelper.getVipAllNetworkGroundAll(), true)
            }
            content.tvTitleGuide.setOnClickListener {
                YSVideoGuideDialog.showGuide(requireActivity())
            }
            content.imgVideoGuide.setOnClickListener {
                YSVideoGuideDialog.showGuide(requireActivity())
            }
            content.btnClassifyManager.setOnClickListener {
                CategoryManagerAct.start(requireActivity(), CategoryItem.MOMENT_TYPE_VIDEO)
            }

            content.btnUpload.setOnClickListener {
                ClickEventTrackerHelper.onEvent("module_short_video_release")

                // The returned observable is tied to the content view's lifecycle, and its result
                // is not used.
                NewReleaseDynamicActivity.start(requireActivity(), contentType = 6)
                    .lifecycleNor(content.getLifecycle())
                    .subscribe()
            }
        }
    }

    private fun vipJudge(view: View, action: () -> String?) {
        // The listed ids get a check lambda that returns null. Any other id passes a null check to
        // VipHelper.judgeVip.
        val vipJudge: (() -> String?)? = when (view.id) {
            R.id.btnLookCase,
            R.id.flowMember,
            R.id.flowOrder,
            R.id.flowVisitor,
            R.id.layoutManagerStaff,
            R.id.layoutInviteStaff -> ({ null })
            R.id.flowForward -> ({ null })
            else -> null
        }
        VipHelper.judgeVip(requireActivity(), vipJudge, action)
    }

    // Fetches the current org's info, then shows the share dialog built from it. Both
    // subscriptions are tied to the fragment lifecycle.
    private fun shareShopXcx() {
        AccountHelper.getOrgInfo(AccountHelper.getUser().orgId)
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<OrgInfo>(requireContext(), true, true) {
                override fun fire(data: OrgInfo?) {
                    super.fire(data)

                    SmallProgramShareDialog().setOrgInfo(data)
                        .rxShowShare(requireActivity())
                        .lifecycleNor(lifecycle)
                        .subscribe()
                }
            })
    }

    private fun lookupXcx() {
        // The request is auto-disposed with the fragment lifecycle.
        val autoDisposable = XcxHelper.getXcxInfo(AccountHelper.getUser().orgId)
            .`as`(HttpApiService.autoDisposable(lifecycle))
        autoDisposable.subscribe(object : BaseObserver<XcxInfo>(requireActivity(), true) {
            override fun fire(data: XcxInfo?) {
                // A null result opens nothing. When isAvailableWeChatApp is true, the app id from
                // the user's own info is used; otherwise the app id from the response is used.
                data?.let { data ->
                    if (data.isAvailableWeChatApp) {
                        ViewUtils.openMiniptogram(
                            requireActivity(),
                            AccountHelper.getOwnInfo().dlXcxAppId,
                            data.pagePath,
                            data.xcxType
                        )
                    } else {
                        ViewUtils.openMiniptogram(
                            requireActivity(),
                            data.appId,
                            data.pagePath,
                            data.xcxType
                        )
                    }

                }
            }
        })
    }


    fun getMaxItemCount(): Int {
        return maxItemCount
    }


    fun loadTopData(): Observable<Boolean> {
        // zip emits only once all five sources have emitted. Each source falls back to an empty
        // Data on error, so one failed request still lets the combine run. The sources are, in
        // order: shop index, DIY type 3, auth status, shop counts and DIY type 4. The stream emits
        // true.
        return Observable.zip(
            HttpApiService.api.videoShopIndex().composeData()
                .onErrorReturn { Data() },
            HttpApiService.api.getVideoDiy(3)
                .compose(HttpApiService.schedulersParseDataTransformer(HomeDiyData())) // diy信息
                .onErrorReturn { Data() },
            HttpApiService.api.videoAuthStatus()
                .composeData().onErrorReturn { Data() },
            HttpApiService.api.VideoShopCountIndex().composeData().onErrorReturn { Data() },
            HttpApiService.api.getVideoDiy(4)
                .compose(HttpApiService.schedulersParseDataTransformer(HomeDiyData())) // diy信息
                .onErrorReturn { Data() },
            Function5 { t1, t2, t3, t4, t5 ->
                // 头部数据
                binding.shopModel = t1.data
                // 加载DIY模块
                diyViewControl.clearRequest()
                // DIY type 3 fills viewContent. The callback shows or hides the divider and the
                // DIY block depending on whether there are modules.
                diyView(t2.data, requireView().findViewById(R.id.viewContent)) {
                    requireView().findViewById<FrameLayout>(R.id.viewLine).visibility = it.visible
                    requireView().findViewById<LinearLayout>(R.id.layoutDiy).visibility = it.visible
                }

                // DIY type 4 fills the banner container, with no visibility callback.
                diyView(
                    t5.data,
                    requireView().findViewById(R.id.carouselBannerContainer)
                )

                topBannerList = t5.data as? HomeDiyData
                // loadData() returns a function that is invoked right away, after both diyView
                // passes have created their module views.
                diyViewControl.loadData().invoke()

                // 授权
                authData.clear()
                // The MORE_AUTH entry is appended to the response list itself, then copied into
                // authData.
                t3.data.add(PlantFunModel(authStatus = AuthStatus.MORE_AUTH.authStatus))
                authData.addAll(t3.data)
                authAdapter.setNewData(authData)

                // The app bar collapses only on the first load after the flag is set, because the
                // flag is cleared right after.
                if (scroll2MyVideo) {
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
                        .setExpanded(false, true)
                    scroll2MyVideo = false
                }

                binding.shopCountModel = t4.data

                true
            })
    }


    // onShow is called even when there are no modules. The container is cleared only when modules
    // exist, so an empty response leaves the old views in place. Module titles are blanked, and
    // modules for which createUI returns null are skipped.
    private fun diyView(
        homeDiyData: HomeDiyData?,
        diyContainerView: ViewGroup?,
        onShow: ((Boolean) -> Unit)? = null
    ) {
        val haveBannerList = !DataUtil.listIsNull(homeDiyData?.martrixFunctionList)
        onShow?.invoke(haveBannerList)
        if (haveBannerList) {
            diyContainerView?.removeAllViews()
            homeDiyData?.martrixFunctionList?.forEach { diyModule ->
                diyModule.title = ""
                diyViewControl.createUI(diyModule)?.let {
                    diyContainerView?.addView(it)
                }
            }
        }
    }

    /**
     * 加载分类
     */
    fun loadCategory(): Observable<Boolean> {
        // The returned subject emits true from doFinally whether the request succeeds or fails. It
        // never completes. The request subscribes right away, not when the caller subscribes.
        val subject = PublishSubject.create<Boolean>()
        HttpApiService.createRequest(
            HttpApiService.api.getOrgCategoryList(
                CategoryReqData.createReqData(
                    orgId = AccountHelper.getUser().orgId,
                    informationType = CategoryItem.MOMENT_TYPE_VIDEO
                )
            )
        ).map {
            // Parses the raw data's string form as a list of CategoryItem.
            JacksonUtil.readCollectionValue<ArrayList<CategoryItem>>(
                it.data.toString(), ArrayList::class.java, CategoryItem::class.java
            )
        }
            .doFinally { subject.onNext(true) }
            .lifecycleNor(lifecycle)
            .subscribe({
                // Errors are swallowed. The subject still emits, so refresh() finishes either way.
                refreshCategory(it)
            }, { })
        return subject
    }

    // Same request as loadCategory, but returned unsubscribed and without touching the UI.
    fun loadMineCategory(): Observable<ArrayList<CategoryItem>> {
        return HttpApiService.api.getOrgCategoryList(
            CategoryReqData.createReqData(
                orgId = AccountHelper.getUser().orgId,
                informationType = CategoryItem.MOMENT_TYPE_VIDEO
            )
        ).composeData().map {
            JacksonUtil.readCollectionValue<ArrayList<CategoryItem>>(
                it.data.toString(), ArrayList::class.java, CategoryItem::class.java
            )
        }
    }

    /**
     * 短视频请求参数
     */
    fun getReqData(): AllMomentReqData {
        // Returns the shared instance itself, so changes made by a caller affect later clones.
        return reqData
    }

    fun createChildFragment(reqData: AllMomentReqData?): VideoShopContentFragment {
        val newInstance: VideoShopContentFragment = VideoShopContentFragment::class.java.newInstance {
            // The page reads its request from arguments under Constants.REQ_DATA.
            it.putSerializable(Constants.REQ_DATA, reqData)
        }
        return newInstance
    }

    fun restorePageApt() {
    }

    /**
     * 刷新分类数据
     */
    private fun refreshCategory(categoryItems: ArrayList<CategoryItem>) {
        // The official entry is inserted at index 1 only when a shop model exists and the built
        // list is not empty. For example, [All, A, B] becomes [All, Official, A, B].
        categoryList = OrgClassificationView.buildClassificationItems(categoryItems, true)
        binding.shopModel?.let { shopModel ->
            if (categoryList.isNotEmpty()) {
                categoryList.let {
                    val item = CategoryItem()
                    item.id = null
                    item.orgId = shopModel.officialOrgId
                    officialOrgId = shopModel.officialOrgId
                    item.name = shopModel.categoryName
                    it.add(1, item)
                }
            }
        }

        val items: Array<String> =
            categoryList.asSequence().map {
                it.name
            }.toList().toTypedArray()

        // With no videos, or no shop model, tab 1 is selected. Otherwise, a saved index past the
        // end falls back to 0; for example, three tabs with showIndex 4 gives 0.
        if ((binding.shopModel?.videoCount ?: 0) <= 0) {
            showIndex = 1
        } else {
            if (showIndex >= items.size) {
                showIndex = 0
            }
        }
        restorePageApt()
        content.vpContent.adapter = pagerAdapter
        // Keeps about half the pages alive; five tabs give a limit of 3.
        content.vpContent.offscreenPageLimit = (items.size / 2) + 1
        content.tabLayout?.setViewPager(content.vpContent, items)
        content.tabLayout.setCurrentTab(showIndex, false)
        content.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                showIndex = position
                // Position 0 logs the "all" event, and every other position logs the "official"
                // event.
                ClickEventTrackerHelper.onEvent(
                    if (position == 0) {
                        "short_video_all"
                    } else {
                        "short_video_offical"
                    }
                )
            }

            override fun onTabReselect(position: Int) {
            }

        })
        // Makes the pager re-read categoryList after the adapter is reattached.
        pagerAdapter.notifyDataSetChanged()
    }

    // Search result list for short videos. Results show in a two-column staggered grid, and a tap
    // opens the player.
    class MSearchFragment :
        SearchMomentListFragment<YSAllMomentInfo, VideoShopContentItemsAdapter>(),
        BaseQuickAdapter.OnItemClickListener {

        override fun obtainApt(): VideoShopContentItemsAdapter {
            return VideoShopContentItemsAdapter(null).also {
                it.setOnItemClickListener(this)
            }
        }

        override fun initView() {
            super.initView()
            // 10dp in pixels sets the grid spacing and the horizontal padding; 7dp sets the top
            // padding.
            val dp_5 = 10.dp.toInt()
            recycleView.addItemDecoration(
                GridSpaceItemDecoration(dp_5, false)
                    .setNoShowSpace(0, 0)
            )
            recycleView.setPadding(dp_5, 7.dp.toInt(), dp_5, 0)
            recycleView.setBackgroundColor(Color.WHITE)
            // Child clicks pass the list's reqData and the tapped item's dynamicInfo to
            // dynamicListHelper.
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                val dynamic = getData()[position] as YSAllMomentInfo
                dynamicListHelper.reqData = reqData
                dynamicListHelper.onItemChildClick(adapter, view, position, dynamic.dynamicInfo)
            }

        }

        override fun refreshing(data: MutableList<YSAllMomentInfo>?, state: RefreshState?) {
            // The staggered grid is installed only once there is data in the new page or already
            // in the adapter. An empty result keeps whatever layout manager is set.
            if (data.isNullOrEmpty() && adapter.data.isEmpty()) {
                super.refreshing(data, state)
            } else {
                if (recycleView.layoutManager !is StaggeredGridLayoutManager) {
                    recycleView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                }
                super.refreshing(data, state)
            }
        }


        override fun obtainDClass(): Class<YSAllMomentInfo> {
            return YSAllMomentInfo::class.java
        }

        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int
        ) {
            // Opens the player with the whole result list. The start position is clamped to the
            // last index; for example, size 3 with position 5 gives 2.
            adapter?.data?.let {
                if (it is ArrayList<*>) {
                    requireActivity().let { act ->
                        YouShiVideoShopPlayerFragment::class.java.startCommonResult(
                            act,
                            bundleOf(
                                "dataReq" to reqData,
                                "videoList" to it,
                                "defPosition" to if (position >= it.size) {
                                    it.size - 1
                                } else {
                                    position
                                }
                            )
                        )
                            .lifecycleNor(lifecycle)
                            .subscribe {
                                // Items the player returns under "removeList" are removed from
                                // this list, and the whole adapter is refreshed.
                                val removeList = it.data?.getSerializableExtra("removeList")
                                if (removeList is ArrayList<*>) {
                                    @Suppress("UNCHECKED_CAST")
                                    (this@MSearchFragment.adapter.data as MutableList<Any?>).removeAll(removeList)
                                    this@MSearchFragment.adapter.notifyDataSetChanged()
                                }

                            }

                    }
                }

            }
        }
    }
}
