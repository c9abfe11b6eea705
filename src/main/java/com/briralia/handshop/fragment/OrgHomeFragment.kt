/*
 * Displays an organization's home page: a header with logo, name, live badge and material counts,
 * follow and contact buttons, and a pager of material-type tabs. The companion's start chains
 * every lookup the page needs (org info, material counts and the org's display configuration),
 * filters the tab list against the caller's DiyDisplayInfo, and opens this fragment with all of it
 * in the arguments. initView reads those arguments back, wires the header and buttons, creates the
 * DiyTabHelper and calls updateTabData. That call fetches the homepage material types, and
 * updateTab turns each one into a DiyTabItem with its own fragment class and arguments.
 */
package com.briralia.handshop.fragment

import android.animation.Animator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.kotlin.onClick
import com.rxjava.rxlife.lifeOnMain
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.ShopCartManagerActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.adapter.QMUIFragmentPagerAdapter
import com.briralia.handshop.business_school.file.OrgNewFileMomentFragment
import com.briralia.handshop.ext.isSelf
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.MaterialInfo
import com.briralia.handshop.modle.MomentTypeInfo
import com.briralia.handshop.modle.OrgDisplayInfo
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.isDisplayArticle
import com.briralia.handshop.modle.isDisplayCaseLib
import com.briralia.handshop.modle.isDisplayFile
import com.briralia.handshop.modle.isDisplayNew
import com.briralia.handshop.modle.isDisplayProduct
import com.briralia.handshop.modle.isDisplayVideo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.CustomBgButton
import io.reactivex.Observable
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import android.graphics.Color
import com.briralia.handshop.utils.DesityUtil

class OrgHomeFragment : BaseFragment<IPresenter<Any>>() {
    /**
     * Tab descriptors that updateTab fills and hands to the helper.
     */
    val tabItems = arrayListOf<DiyTabItem>()
    /**
     * Created in initView before updateTabData runs; updateTab and the click handlers dereference
     * it with !!.
     */
    var helper: DiyTabHelper? = null
    var categoryId: Long = 0
    var tabId = 0
    /**
     * Writes CATEGORY_ID into the bundle only when the displayed tab is the current tab; otherwise
     * the bundle is left unchanged.
     */
    fun checkCategoryId(bundle: Bundle, currentTab: Int, disPlayTab: Int, categoryId: Long) {
        if (disPlayTab == currentTab) bundle.putLong("CATEGORY_ID", categoryId)
    }

    /**
     * From the arguments; the detail popup passes "follow" to the client URL when this is 2 and
     * "fans" for any other value.
     */
    var roleType = 0
    var orgInfo: OrgInfo? = null

    companion object {
        /**
         * Returns an empty Observable, and opens nothing, when orgId is null or is the user's own
         * org (the own-org case also shows a toast). Otherwise the chain runs: org info, then
         * material counts, then display config, then tab filtering, then the launch.
         */
        fun start(
            activity: FragmentActivity,
            orgId: Long?=null,
            roleType: Int,
            displayInfo: DiyDisplayInfo=DiyDisplayInfo()
        ): Observable<ActivityResultInfo> {
            if (null==orgId){
                return Observable.empty()
            }
            if (orgId.isSelf()) {
                ViewUtils.showToast("不能查看自己的店铺")
                return Observable.empty()
            }
            // Each flatMap only passes on its own result, so the org info and counts are kept in
            // these captured variables for the final launch step.
            var mOrgInfo: OrgInfo? = null
            var shopData: ArrayList<MaterialInfo>? = null
            return Observable.just(true)
                .flatMap { AccountHelper.getOrgInfo(orgId) }
                .flatMap { orgInfo ->
                    mOrgInfo = orgInfo.also {
                        // The id passed in is written onto the loaded info, so later steps and the
                        // page use the requested orgId.
                        it.orgId = orgId
                    }
                    getShopData(mOrgInfo!!.orgId).doOnNext {
                        shopData = it
                    }
                }.flatMap {
                    // Builds the tab list: no server list gives an empty list, and a null
                    // relationType on the caller's display info keeps the server list unchanged.
                    loadDefaultDisplayInfo(mOrgInfo!!.orgId).map {
                        if (null == it.tabBarMaterialTypeDtoList) return@map arrayListOf<MomentTypeInfo>()
                        it.tabBarMaterialTypeDtoList?.let { tabList ->
                            if (null != displayInfo.relationType) {
                                val tabItems = arrayListOf<MomentTypeInfo>()
                                // In custom tab mode only one tab is built from the display info,
                                // and it is kept only if the server list contains an equal entry;
                                // otherwise the result is empty.
                                if (displayInfo.tabManage==DiyDisplayInfo.TAB_TYPE_CUSTOM)
                                MomentTypeInfo().apply {
                                    materialTypeId = displayInfo.materialTypeId
                                    layoutStyle = displayInfo.layoutStyles
                                    name = displayInfo.typeName
                                }.let { model->
                                    if (tabList.contains(model)){
                                        tabItems.add(model)
                                    }

                                }
                                else  tabList.forEach { model ->
                                    var tab=model
                                    // Outside custom mode, a server tab that has an equal entry in
                                    // stylesArr is replaced by that entry, with its layoutStyle
                                    // and name set from layoutStyles and typeName.
                                    if (displayInfo.stylesArr.isNullOrEmpty().not()&&displayInfo.stylesArr!!.contains(model)){
                                        tab=displayInfo.stylesArr!![displayInfo.stylesArr!!.indexOf(model)]
                                        tab?.run {
                                            tab.layoutStyle= layoutStyles
                                            tab.name=typeName
                                        }
                                    }
                                    tabItems.add(tab!!)
                                }
                                return@map tabItems
                            } else return@let tabList
                        }
                    }
                }.flatMap {
                    // The roleType argument wins when positive; otherwise it is derived from the
                    // org's follow relation. The filtered tab list replaces stylesArr on the
                    // caller's displayInfo object before it is put in the bundle.
                    OrgHomeFragment::class.java.startCommonResult(activity) { bundle ->
                        mOrgInfo?.let { orgInfo ->
                            bundle.putSerializable("orgInfo", mOrgInfo)
                            bundle.putInt("roleType", if (roleType<=0) getRelation(orgInfo.isFollowRelation)else roleType)
                        }

                        bundle.putSerializable("data", shopData)
                           displayInfo.stylesArr=it
                        bundle.putSerializable("DISPLAY_INFO", displayInfo)
                    }
                }
        }

        /**
         * Maps 2 to 2 and 3 to 3; any other value, null included, gives -1.
         */
        fun getRelation(isFollowRelation: Int?): Int {
            return when (isFollowRelation) {
                2 -> 2
                3 -> 3
                else -> -1
            }
        }

        /**
         * Errors become an empty list, so a failed count request does not stop start from opening
         * the page.
         */
        fun getShopData(orgId: Long?): Observable<ArrayList<MaterialInfo>> {
            return HttpApiService.createRequest(HttpApiService.api.getOrgMaterialCount(orgId))
                .map {
                    it.data as ArrayList<MaterialInfo>
                }.onErrorReturn { arrayListOf() }

        }


        /**
         * An error shows a toast and is still passed downstream, which ends the start chain
         * without opening the page.
         */
        fun loadDefaultDisplayInfo(orgId: Long?): Observable<OrgDisplayInfo> {
            return HttpApiService.createRequest(HttpApiService.api.getOrgDisplayInfo(orgId)).map {
                it.data as OrgDisplayInfo
            }.doOnError {
                ViewUtils.showToast("加载配置失败")
            }
        }

        /**
         * Toggles following: when isFollow is true it calls the cancel endpoint, otherwise the
         * follow endpoint with the id as text.
         */
        fun updateFollowStatus(
            orgId: Long,
            isFollow: Boolean
        ): Observable<HttpResult<JsonNode>> {
            return if (isFollow)
                HttpApiService.api.cancelFollowDynamicMessage(orgId)
            else
                HttpApiService.api.fansFollow(orgId.toString())
        }


    }

    var pagerAdapter: QMUIFragmentPagerAdapter? = null
    var diyDisplayInfo: DiyDisplayInfo? = null
    /**
     * Requires orgInfo from initView; informationSource is 3 for the user's own org and 2 for any
     * other, and the request is limited to this one org.
     */
    fun getBaseReqData(): AllMomentReqData {
        val data = AllMomentReqData()
        data.informationSource = if (orgInfo!!.isSelf()) 3 else 2
        data.orgIds = arrayOf(orgInfo!!.orgId)
        return data
    }

    /**
     * items are the tabs configured for the page (stylesArr); a fetched tab with the same
     * materialTypeId takes over that tab's layoutStyle. For example, fetched id 7 with style 1 and
     * configured id 7 with style 5 yields style 5. If there is no org info, nothing is fetched.
     */
    fun updateTabData(items: List<MomentTypeInfo>?) {
        orgInfo ?: return
        HttpApiService.createRequest(HttpApiService.api.getOrgHomepageMaterialType(orgInfo!!.orgId))
            .lifeOnMain(this).subscribe(object : RequestObserver<List<MomentTypeInfo>>() {
                @Throws(CloneNotSupportedException::class)
                override fun onSucceed(data: List<MomentTypeInfo>?) {
                    // An empty or null result goes straight to updateTab, which hides the tab
                    // area.
                    if (data.isNullOrEmpty()) {
                        updateTab(data)
                        return
                    }

                    // keep the layout style configured for the same material type
                    updateTab(data?.let {
                        it.map { tab ->
                            items?.firstOrNull { tab.materialTypeId == it.materialTypeId }
                                ?.let { tab.layoutStyle = it.layoutStyle }
                            tab
                        }
                    })
                }

                override fun onError(code: Int, msg: String?) {
                    // A failed fetch hides the whole tab block.
                    ViewUtils.setGone(this@OrgHomeFragment.view?.findViewById<View>(R.id.layoutTabInfo))
                }

            })
    }

    @Throws(CloneNotSupportedException::class)
    fun updateTab(items: List<MomentTypeInfo>?) {
        // No tabs hides the tab block and leaves the helper untouched.
        if (items.isNullOrEmpty()) {
            ViewUtils.setGone(view?.findViewById<View>(R.id.layoutTabInfo))
            return
        }
        items.forEach { info ->
            val reqData = getBaseReqData().apply {
                materialTypeId = info.materialTypeId
                relationType =diyDisplayInfo!!.relationType
            }
            // Each tab gets its own copy of the page display info, so per-tab type, format and
            // style never change the shared object.
            val diyDisplayInfo = this@OrgHomeFragment.diyDisplayInfo!!.clone() as DiyDisplayInfo
            diyDisplayInfo.supportFormat = info.supportFormat
            diyDisplayInfo.materialTypeId = info.materialTypeId
            diyDisplayInfo.layoutStyles=info.layoutStyle
            val reqBundle = Bundle().apply {
                putSerializable("reqData", reqData)
                putInt("ITEM_STYLE", info.layoutStyle)
                putSerializable("DISPLAY_INFO", diyDisplayInfo)
            }
            val item = DiyTabItem(
                title = info.name, args = reqBundle,
                materialTypeId = info.materialTypeId
            )
            // The first matching display check decides the page class; if none match, the default
            // moment list is used.
            when {
                diyDisplayInfo.isDisplayNew() -> item.cls = OrgNewMomentsFragment::class.java
                // Layout styles 5, 6 and 7 use OrgProductMomentFragment. Any other style uses the
                // product list.
                diyDisplayInfo.isDisplayProduct() -> if (info.layoutStyle == 5 || info.layoutStyle == 6  || info.layoutStyle == 7){
                    item.cls = OrgProductMomentFragment::class.java
                }
                else {
                    item.cls = PersonalProductListFragment::class.java
                }
                diyDisplayInfo.isDisplayVideo() -> item.cls = OrgNewVideoMomentFragment::class.java
                diyDisplayInfo.isDisplayArticle() -> item.cls = OrgArticleMomentFragment::class.java
                diyDisplayInfo.isDisplayCaseLib() -> item.cls = OrgCaseLibMomentFragment::class.java
                diyDisplayInfo.isDisplayFile() -> item.cls = OrgNewFileMomentFragment::class.java
                else -> item.cls = OrgDefaultMomentFragment::class.java
            }
            tabItems.add(item)
        }
        val list = arrayListOf<String?>()
        // In this lambda diyDisplayInfo is the fragment's own field, not a per-tab clone. The
        // helper gets each tab's title and a test for whether the tab's materialTypeId equals the
        // configured one.
        helper!!.updateTab<DiyTabItem>(
            tabItems,
            { tabItem -> tabItem.title },
            { tabItem -> DataUtil.equals(tabItem.materialTypeId, diyDisplayInfo!!.materialTypeId) })
    }

    /**
     * A visible title pairs a light status-bar mode with the dark icon set; a hidden title pairs a
     * dark mode with the other set.
     */
    fun updateTitle(titleVisible: Boolean) {
        if (titleVisible) {
            StatusBarUtil.setLightMode(activity)
        } else {
            StatusBarUtil.setDarkMode(activity)
        }
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvTitle), titleVisible)
        requireView().findViewById<ImageView>(R.id.btn_back)
            .setImageResource(if (titleVisible) R.drawable.ic_back_black_9dp else R.drawable.ic_org_home_back)
        requireView().findViewById<ImageView>(R.id.btnShare)
            .setImageResource(if (titleVisible) R.drawable.ic_org_home_detail1 else R.drawable.ic_org_home_detail)
        requireView().findViewById<ImageView>(R.id.btnMore)
            .setImageResource(if (titleVisible) R.drawable.ic_org_home_more1 else R.drawable.ic_org_home_more)
    }

    override fun initView() {
        // The arguments must hold the keys start writes; the casts fail if orgInfo, data or
        // DISPLAY_INFO is missing.
        roleType = requireArguments().getInt("roleType")
        orgInfo = requireArguments().getSerializable("orgInfo") as OrgInfo
        val list = requireArguments().getSerializable("data") as ArrayList<MaterialInfo>
        diyDisplayInfo = requireArguments().getSerializable("DISPLAY_INFO") as DiyDisplayInfo
        StatusBarUtil.setTransparentForWindow(activity)
        updateRelationInfo(orgInfo!!)
        // With any showInfo except 2, the title toggles while the header collapses. For example, a
        // scroll range of 500 and an offset of -450 give 0.9, which is above 0.8, so the title
        // shows. With 2, the info block is hidden and the title stays visible.
        if (diyDisplayInfo!!.showInfo != 2) {

            (requireView().findViewById<AppBarLayout>(R.id.appbarLayout)).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val titleVisible = (-verticalOffset * 1.0f) / (appBarLayout.totalScrollRange) > 0.8
                updateTitle(titleVisible)
            })

        } else {

            ViewUtils.setGone(view?.findViewById<View>(R.id.layoutInfo))
            updateTitle(true)
        }
        ImageProxy.loadOssTumbnail(
            orgInfo!!.logo,
            view?.findViewById<ImageView>(R.id.ivHeadIcon), 78
        )

        requireView().findViewById<TextView>(R.id.tvTitle).text = orgInfo!!.orgName
        requireView().findViewById<TextView>(R.id.tvOrgName).text = orgInfo!!.orgName
        // The avatar only enters the live room while the org's live status counts as live;
        // otherwise tapping it does nothing.
        val isShowLive = LiveShopInfo.isLiveNow(orgInfo!!.liveStatus)
        ViewUtils.setInvisible(view?.findViewById<View>(R.id.labelLive), !isShowLive)
        ViewUtils.setInvisible(view?.findViewById<View>(R.id.bgLive), !isShowLive)
        requireView().findViewById<View>(R.id.ivHeadIcon).onClick {
            if (isShowLive) {
                DynamicListHelper.enterLiveRoom(requireActivity(), orgInfo!!.orgId, null, false)
            }
        }
        // The counts line is hidden when the material list is empty.
        ViewUtils.setInvisible(view?.findViewById<View>(R.id.tvDesc), DataUtil.listIsNull(list))
        if (requireView().findViewById<TextView>(R.id.tvDesc).isVisible) {
            // Each entry becomes "title count", separated by six spaces; no spacer follows the
            // last one.
            requireView().findViewById<TextView>(R.id.tvDesc).text =
                TextSpanHelper.newInstance().run {
                    list.forEachIndexed { index, materialInfo ->
                        append("${materialInfo.title} ").append(createDataInfo(materialInfo.count))
                            .append(if (index < list.size - 1) "      " else "")
                    }
                    return@run build()
                }
        }

        // One listener serves all header buttons and tells them apart by comparing the clicked
        // view's identity with each looked-up view.
        val listener = View.OnClickListener {
            when {
                it === view?.findViewById<View>(R.id.btnShare) -> {
                    ShopCartManagerActivity.start(MApplication.getInstance().topAct)
                }
                it === view?.findViewById<View>(R.id.btnMore) -> QuickPopupBuilder.with(
                    activity
                )
                    .contentView(R.layout.org_home_popup)
                    .config(
                        QuickPopupConfig()
                            .gravity(Gravity.BOTTOM)
                            .withClick(
                                com.briralia.sswb.R.id.btnDetail,
                                View.OnClickListener {
                                    // Opens the client data page, choosing follow or fans by
                                    // roleType.
                                    WebActivity.start(
                                        this,
                                        WebUrlHelper.getClientUrl(
                                            orgInfo!!.orgId,
                                            if (roleType == 2) "follow" else "fans"
                                        ), "客户资料"
                                    ).lifecycleNor(this.lifecycle).subscribe()
                                }
                                , true
                            )
                            .withClick(
                                R.id.btnOffLine, {
                                    PersonalLiveMomentFragment::class.java.startWithSampleAct(
                                        requireActivity(),
                                        "直播历史",
                                        BaseDynamicListFragment.obtainArgs(orgInfo!!.orgId, 7)
                                    )
                                }
                                , true
                            )
                            .background(ColorDrawable(0))
                    ).show(it)
                // Only acts when the current tab page is an OrgVideoMomentFragment: select-all
                // sends 1 and sync-all sends 2. Here `it` is the clicked view from the outer
                // listener.
                it === view?.findViewById<View>(R.id.btnSelectAll) || it === view?.findViewById<View>(R.id.btnSyncAll) -> {
                    helper!!.let {
                        (it.adapter?.getmCurrentPrimaryItem() as? OrgVideoMomentFragment)
                    }?.let { fragment ->
                        if (it == view?.findViewById<View>(R.id.btnSelectAll)) fragment.onCall(1)
                        else fragment.onCall(2)
                    }

                }
                it === view?.findViewById<View>(R.id.btnContact) -> {
                    OnlineProductListHelper.contactMerchant(activity, orgInfo!!.orgId!!)
                }
                else -> {
                    // Search is forwarded only when the current page implements DiyTab; otherwise
                    // the tap does nothing.
                    if (it === view?.findViewById<View>(R.id.btnSearch)) {
                        (helper!!.let {
                            it.adapter?.getmCurrentPrimaryItem()
                        }?.let {
                            (it as? DiyTab)

                        })?.startSearch()

                    }
                }
            }

        }
        ViewUtils.setOnClickListener(
            listener,
            view?.findViewById<View>(R.id.btnMore),
            view?.findViewById<View>(R.id.btnShare),
            view?.findViewById<View>(R.id.btnContact),
            view?.findViewById<View>(R.id.btnSelectAll),
            view?.findViewById<View>(R.id.btnSyncAll),
            view?.findViewById<View>(R.id.btnSearch)
        )

        // Contact and follow buttons are hidden on the user's own org.
        ViewUtils.setInvisible(view?.findViewById<View>(R.id.btnContact), orgInfo!!.isSelf())
        ViewUtils.setInvisible(view?.findViewById<View>(R.id.btnFollowShop), orgInfo!!.isSelf())
        requireView().findViewById<CustomBgButton>(R.id.btnFollowShop).onClick {

            // Disabled until the request completes, so repeated taps cannot send overlapping
            // toggles.
            requireView().findViewById<CustomBgButton>(R.id.btnFollowShop).isEnabled = false

            updateFollowStatus(
                orgInfo!!.orgId!!,
                orgInfo!!.isFollow
            ).lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode) {
                        // After a successful toggle the relation flips: a followed org becomes -1
                        // and an unfollowed one becomes 2, and the header is redrawn from that.
                        orgInfo!!.isFollowRelation = if (orgInfo!!.isFollow) -1 else 2
                        updateRelationInfo(orgInfo!!)

                    }

                    override fun onComplete() {
                        super.onComplete()
                        requireView().findViewById<CustomBgButton>(R.id.btnFollowShop).isEnabled =
                            true
                    }
                })
        }

        // Must exist before updateTabData, whose updateTab writes tabs through this helper.
        helper = DiyTabHelper(
            requireView().findViewById(R.id.mViewPager),
            requireView().findViewById(R.id.slidingTabLayout),
            childFragmentManager
        )
        // stylesArr holds the filtered tab list that start stored in the display info.
        updateTabData(diyDisplayInfo!!.stylesArr)
    }

    /**
     * Grows the view to 2x over 200 ms after a 1 s delay. The listener stays on the animator, so
     * each end starts the next step: back to 1x over 400 ms, then up to 1.2x after a 2 s pause,
     * and so on, alternating on each end.
     */
    fun startEnlargeHeart(view: View) {
        val animator = view.animate()
        animator.scaleX(2.0f).scaleY(2.0f).setInterpolator(AccelerateInterpolator())
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                var tag = true
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (tag) {
                        // The start delay is reset to 0 because the animator would otherwise keep
                        // the earlier delay.
                        animator.scaleX(1.0f).scaleY(1.0f).setInterpolator(DecelerateInterpolator())
                            .setDuration(400).setStartDelay(0)
                    } else {
                        animator.scaleX(1.2f).scaleY(1.2f).setInterpolator(AccelerateInterpolator())
                            .setDuration(400).setStartDelay(2000)
                    }
                    tag = !tag
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .setStartDelay(1000)
    }

    /**
     * The more button is shown only when the org has a relation; the follow button is restyled
     * from isFollow.
     */
    fun updateRelationInfo(orgInfo: OrgInfo) {
        ViewUtils.setVisible(view?.findViewById<View>(R.id.btnMore), orgInfo.haveRelation())
        (requireView().findViewById<View>(R.id.btnFollowShop) as CustomBgButton).updateRelationInfo(
            orgInfo.isFollow
        )
    }

    override fun layoutId(): Int {
        return R.layout.org_home_fragment
    }

    /**
     * Renders a count at size 16, in #222222 and bold, passing "0" as the fallback used when the
     * count is null.
     */
    fun createDataInfo(data: Int?): CharSequence {
        return TextSpanHelper.newInstance().append(
            DataUtil.getStringValue(data, "0"),
            TextSpanHelper.createTextSizeSpan(16),
            TextSpanHelper.createForegroundColorSpan("#222222"),
            TextSpanHelper.createBlodTextSpan()
        ).build()
    }
}


/**
 * 根据关注状态更新按钮样式
 */
fun CustomBgButton.updateRelationInfo(isFollow: Boolean) {
    // Followed: grey text, a 1 dp grey border, a transparent gradient and no icon. Not followed:
    // white text, no border, the button gradient colors and the add icon.
    this.run {


        val textColor = MApplication.getAppColor(when (isFollow) {
            true -> R.color.grey_555555
            else -> R.color.white
        })
        val borderWidth = DesityUtil.dip2px(
            when (isFollow) {
                true -> 1f
                else -> 0f
            }
        )
        val borderColor = MApplication.getAppColor(R.color.gray_dddddd)


        setTextColor(textColor)
        setBorderWidth(borderWidth)
        setBorderColor(borderColor)

        setStartColor(
            when {
                isFollow -> Color.TRANSPARENT
                else -> MApplication.getAppColor(R.color.moment_btn_start_color)
            }
        )
        setEndColor(
            when {
                isFollow -> Color.TRANSPARENT
                else -> MApplication.getAppColor(R.color.moment_btn_end_color)
            }
        )

        ViewUtils.setCompoundDrawables(
            this, 5f, when {
                isFollow -> 0
                else -> R.drawable.ic_add2
            }, 0, 0, 0
        )
        text = when (isFollow) {
            true -> "已关注"
            else -> "关注"
        }
        // Called after all setters so the new colors and border are drawn.
        redraw()
    }

}
