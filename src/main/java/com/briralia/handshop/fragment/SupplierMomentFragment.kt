/*
 * Shows the upstream content a user follows, either supplier products or supplier materials
 * depending on the "reqData" argument, in a header area plus an embedded feed. The header holds a
 * horizontal row of followed merchants, an optional banner, and a label counting the user's own
 * library; loadData refreshes both list and count on every resume, on pull-to-refresh, and one
 * second after a release event. The feed is a ContentListFragment created in initView with the
 * same "reqData" and "ITEM_STYLE" arguments, and refresh and filter both reload its first page.
 * The companion object builds those arguments when opening the screen, the search page, or the
 * release-success dialog.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUISpanHelper
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.ufreedom.uikit.FloatingText
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.ProductCenterActivity
import com.briralia.handshop.animator.TranslateFloatingAnimator
import com.briralia.handshop.business_school.file.OrgNewFileMomentFragment
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.ext.isProductMaterial
import com.briralia.handshop.ext.isNewRelease
import com.briralia.handshop.ext.isLiveNow
import com.briralia.handshop.ext.setOrgInfo
import com.briralia.handshop.ext.setReleaseTag
import com.briralia.handshop.ext.haveRelativeMoment
import com.briralia.handshop.ext.enableSeckill
import com.briralia.handshop.ext.buyingPriceDesc
import com.briralia.handshop.ext.isArticleMaterial
import com.briralia.handshop.ext.isFileMaterial
import com.briralia.handshop.ext.isVideoMaterial
import com.briralia.handshop.ext.loadImage
import com.briralia.handshop.ext.loadMomentCoverImage
import com.briralia.handshop.ext.toLong
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.DynamicListHelper
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.helper.MomentFilterHelper
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.helper.XcxHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.Res.ClientInfo
import com.briralia.handshop.modle.Res.MomentStatisticsInfo
import com.briralia.handshop.modle.UpdateState
import com.briralia.handshop.modle.XcxInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.modle.getRmbPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.reFormat
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.MGridDividerItemDecoration
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.getTitle
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.RoundButton
import io.reactivex.Observable
import kotlinx.android.synthetic.main.layout_suppliers_moments.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * Hosts the header views and owns the pull-to-refresh. The child feed only loads more pages,
 * because ContentListFragment turns its own refresh off.
 */
class SupplierMomentFragment : BaseFragment<IPresenter<Any?>?>() {

    /**
     * Assigned at the end of initView. The refresh listener and the filter button dereference it
     * with !!, so they rely on initView having run first.
     */
    var currentFragment: ContentListFragment? = null

    /**
     * Overwritten in initView from the "ITEM_STYLE" argument. The companion start refuses a
     * showStyle that DataUtil.isZero reports as zero, so a screen opened through it never gets
     * that value.
     */
    var itemStyle = 2

    override fun layoutId(): Int {
        return R.layout.layout_suppliers_moments
    }

    /**
     * Fires two independent requests and does not wait for either. Only updateMomentStatistics
     * ends the refresh animation.
     */
    fun loadData() {
        updateOrgList()
        updateMomentStatistics()
    }

    // 我分享的动态统计
    fun updateMomentStatistics() {
        // Sends 1 for product material and 2 for anything else. On success the label shows
        // productCount or materialCount to match that choice.
        lifecycleRequest(
            HttpApiService.api.getOrgMomentStatistics(if (reqData!!.isProductMaterial()) 1 else 2),
            lifecycle
        )
            .subscribe(object : RequestObserver<MomentStatisticsInfo>() {
                override fun onSucceed(data: MomentStatisticsInfo) {
                    setShareMomentInfo(
                        (if (reqData!!.isProductMaterial()) {
                            // Only the product count is kept, so showFloatText can add to the
                            // server value. For example, a productCount of 5 followed by one
                            // showFloatText displays 6 until the next response overwrites it.
                            syncMomentCount = data.productCount
                            syncMomentCount
                        } else data.materialCount).toString()
                    )
                }

                // Ends the pull-to-refresh when the statistics request completes. The follower
                // list request has no part in this.
                override fun onComplete() {
                    super.onComplete()
                    refreshLayout.finishRefresh()
                }
            })
    }

    /**
     * Local copy of the product library count. updateMomentStatistics sets it and showFloatText
     * pre-increments it. It is never set for material screens.
     */
    var syncMomentCount = 0
    /**
     * Picks the label from reqData.isProductMoment() and formats the count into it, so "3" becomes
     * "我的货源库(3)" for products. It does nothing while reqData is still null.
     */
    fun setShareMomentInfo(count: String) {
        reqData?.run {
            if (isProductMoment()) {
                tvReleaseCount.text = "我的货源库($count)"
            } else {
                tvReleaseCount.text = "我的素材库($count)"
            }
        }
    }

    /**
     * Read from the "reqData" argument in initView. It stays null before that, which is why
     * setShareMomentInfo guards with ?. and the other methods use !!.
     */
    var reqData: AllMomentReqData? =
        null

    /**
     * Reloads the follower row and the library count each time the screen returns to the
     * foreground. This also picks up items saved from other screens.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Wires the whole header from the arguments, then attaches the child feed. The child is
     * created last, so the listeners that dereference currentFragment only run after it exists.
     */
    override fun initView() {
        // Guarding with isRegistered avoids a second EventBus registration if initView runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The cast throws if the argument is missing. The companion start and startSearch always
        // put it.
        reqData = requireArguments().getSerializable("reqData") as AllMomentReqData
        itemStyle = requireArguments().getInt("ITEM_STYLE")
        refreshLayout.setEnableRefresh(true)
        // Paging belongs to the child feed. This fragment only offers pull-to-refresh.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener {
            loadData()
            // Refresh reloads the header data and resets the child feed to page 1.
            currentFragment!!.loadData(1)
        }
        // The shopping-cart button appears only on product screens.
        ViewUtils.setVisible(btnShopCart, reqData!!.isProductMaterial())
        ivBanner.onClick {
            ShareShopHelper.inviteShop(requireActivity(), AccountHelper.getUser().orgId)
        }
        // The banner is requested only for material screens whose page setup marks
        // downstreamMerchant as true. In every other case the chain completes empty, fire never
        // runs, and layoutBanner keeps the visibility it has in the layout.
        lifecycleNor(PageDiyHelper.getPageDiySetupDetail().flatMap<Data<JsonNode>> {
            if (reqData!!.isProductMaterial() || !it.downstreamMerchant.isTrue()) {
                Observable.empty()
            } else {
                HttpApiService.api.getSupplierMaterialBanner(reqData!!.materialTypeId)
                    .compose(HttpApiService.schedulersDataTransformer())
            }
        }, lifecycle)
            .subscribe(object : BaseObserver<Data<JsonNode>>() {
                override fun fire(value: Data<JsonNode>) {
                    // A missing or JSON-null bannerUrl becomes an empty string, which hides the
                    // banner container.
                    val path = value.data["bannerUrl"]?.takeIf { !it.isNull }?.asText() ?: ""
                    ViewUtils.setVisible(layoutBanner, !path.isNullOrEmpty())
                    ivBanner.loadImage(path)
                }
            })
        // Shows a zero count immediately, so the label has text before the statistics response
        // arrives.
        setShareMomentInfo("0")
        ViewUtils.setGone(bottom_line)
        // The product and material branches differ in default title, which search bar is hidden,
        // the texts, and which of the user's own libraries btnGo opens.
        if (reqData!!.isProductMaterial()) {
            txt_title.text = requireArguments().getTitle("关注上游货源")
            ViewUtils.setGone(layoutSearchMoment)
            tvMomentTitle.text = "将上游货源存到货源库\n可共享给下游团队销售"
            tvTabName.text = "上游货源"
            tvTabViceTitle.text = "一键转到「我的货源库」共享给下游"
            btnGo.onClick {
                MyShareProductsFragment.start(requireContext())
            }
        } else {
            txt_title.text = requireArguments().getTitle("关注上游的素材库")
            ViewUtils.setGone(layoutSearchProduct)
            tvMomentTitle.text = "将上游素材存到素材库\n可共享给下游团队推广"
            tvTabViceTitle.text = "一键转到「我的素材库」共享给下游"
            tvTabName.text = "上游素材"
            btnGo.onClick { MyShareMomentsFragment.start(requireContext()) }
        }
        // Both search buttons open the same search page, passing this screen's reqData and
        // itemStyle.
        ViewUtils.setOnClickListener({ v: View ->
            startSearch(requireContext(), reqData!!, itemStyle)
        }, btnSearch, btnSearch1)
        // Opens the filter drawer over the child's own reqData. The cast works because
        // ContentListFragment extends MomentListFragment. Every emission from the filter reloads
        // the child's first page.
        ViewUtils.setOnClickListener({ v: View? ->
            lifecycleNor(
                MomentFilterHelper.openSupplierMomentFilterView(
                    requireContext(),
                    drawerLayout,
                    layoutMenu,
                    currentFragment!!.reqData,
                    currentFragment as MomentListFragment
                ),
                lifecycle
            )
                .subscribe { value -> currentFragment!!.loadData(1) }
        }, btnFilter1, btnFilter)
        // Opens the followed-merchants list in a generic host with hideStatics set to true.
        btnAllSupplier.onClick {

            MyFollowShopFragment::class.java.startWithSampleAct(requireActivity(),
                "我关注的商户",
                bundleOf("hideStatics" to true)
            )
        }
        // The child gets the same two argument keys this fragment received, so it selects its
        // adapter from the same material type and item style.
        currentFragment = ContentListFragment::class.java.newInstance { bundle ->
            bundle.putSerializable("reqData", reqData)
            bundle.putInt("ITEM_STYLE", itemStyle)
        }
        replaceFragment(
            currentFragment!!, R.id.layoutTabContent
        )
    }

    /**
     * Loads the followed merchants and binds them into a horizontal list. The JSON is
     * re-serialized and parsed as a list of ClientInfo. A null parse result leaves the list
     * untouched, and each successful call installs a new layout manager and adapter.
     */
    fun updateOrgList() {
        lifecycleRequest(
            HttpApiService.api.followerList,
            lifecycle
        ).subscribe(
            object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    val infoList =
                        JacksonUtil.readCollectionValue(data.toString(), ArrayList::class.java, ClientInfo::class.java) as List<ClientInfo>?
                    infoList?.let {
                        rvSupplierList.apply {
                            layoutManager = LinearLayoutManager(
                                this@SupplierMomentFragment.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            adapter = AdapterHelper.createAdapter(R.layout.item_live_info, it) { helper, item ->
                                helper.itemView?.apply {
                                    // The live label and a coloured avatar border both mark a
                                    // merchant who is live. Non-live avatars get a fully
                                    // transparent border.
                                    ViewUtils.setVisible(findViewById<CustomBgButton>(R.id.labelLive), item.isLiveNow())
                                    findViewById<RadiusImageView>(R.id.ivHeadIcon).borderColor =
                                        if (item.isLiveNow()) MApplication.getAppColor(R.color.moment_live_color) else Color.parseColor(
                                            "#00000000"
                                        )
                                    findViewById<RadiusImageView>(R.id.ivHeadIcon).loadImage(item.logo, null, 45)
                                    findViewById<TextView>(R.id.tvName).text = item.orgName
                                }
                            }?.apply {
                                // 点击事件
                                setOnItemClickListener { adapter, _, position ->
                                    (adapter.getItem(position) as ClientInfo).apply {
                                        // A tap on a live merchant enters that merchant's live
                                        // room. Any other tap opens the merchant's home page.
                                        if (isLiveNow()) {
                                            DynamicListHelper.enterLiveRoom(activity, orgId, null, false)
                                        } else {
                                            OrgHomeFragment.start(requireActivity(), orgId, 2).subscribe()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Reacts only to UpdateState events whose type is showReleaseTip. The tag on tvReleaseCount
     * serves as a per-view flag: the first such event shows the dialog with state.data as the item
     * id, and later ones skip it. Every matching event still schedules a reload one second later,
     * so the count picks up the new item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateChange(state: UpdateState) {
        if (state.type == R.id.showReleaseTip) {
            // 发布成功弹窗只弹一次
            if (tvReleaseCount.tag == null) {
                lifecycleNor(showReleaseSuccessDialog(requireActivity(), state.data.toLong()), lifecycle)
                    .subscribe()
                tvReleaseCount.tag = Any()
            }
            tvReleaseCount.postDelayed({ loadData() }, 1000)
        }
    }

    /**
     * Bumps the displayed count right away, without a request. The floating "+1" is posted so it
     * starts after the label has been laid out. It is red, 15sp, and offset 20dp right and 5dp up
     * from tvReleaseCount.
     */
    fun showFloatText() {
        setShareMomentInfo((++syncMomentCount).toString())
        tvReleaseCount.post {

            // 添加飘窗
            val floatingText = FloatingText.FloatingTextBuilder(
                requireActivity()
            ).textColor(Color.RED)
                .textSize(DesityUtil.sp2px(15f).toFloat())
                .offsetX(DesityUtil.dip2px(20f))
                .offsetY(DesityUtil.dip2px(-5f))
                .floatingAnimatorEffect(TranslateFloatingAnimator())
                .textContent("+1").build()
            // The floating text has to be attached to the window before startFloating can animate
            // it.
            floatingText.attach2Window()
            // 开启飘窗
            floatingText.startFloating(tvReleaseCount)
        }
    }


    /**
     * The feed list. It picks its adapter, layout manager and decorations from the material type
     * in reqData and from itemStyle. Refresh is off because the parent screen drives it, and
     * load-more is on.
     */
    class ContentListFragment : MomentListFragment() {
        override fun initView() {
            super.initView()
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(true)
            recycleView.setBackgroundColor(MApplication.getAppColor(R.color.white))
            // Product material: itemStyle 6 gives a two-column grid, and any other style gives a
            // detailed single-column row built inline.
            if (reqData.isProductMaterial()) {
                // Grid mode uses 15dp side padding and 10dp dividers. The decoration is added only
                // when none exists, so re-running initView does not stack dividers.
                if (itemStyle == 6) {
                    val padding = DesityUtil.getDpValue(15f).toInt()
                    mLayoutManager = GridLayoutManager(context, 2)
                    recycleView.setPadding(padding, 0, padding, 0)
                    if (recycleView.itemDecorationCount == 0) {
                        recycleView.addItemDecoration(
                            MGridDividerItemDecoration(
                                DesityUtil.getDpValue(10f).toInt(), 0,
                                true
                            )
                        )
                    }
                    adapter = OrgProductMomentFragment.ItemsAdapter(R.layout.item_org_home_product2, null).apply {
                        setShowNewRelease(true)
                    }
                } else {
                    // A list row shows merchant info, a title, prices, a seckill price, a sync
                    // button, and up to two linked promotion materials.
                    mLayoutManager = LinearLayoutManager(requireContext())
                    adapter = AdapterHelper.createAdapter(R.layout.item_suppliers_product_moment, null) { helper: BaseViewHolder, item: AllMomentInfo ->
                        helper.addOnClickListener(
                            R.id.btnSync,
                            R.id.btnContactMerchant,
                            R.id.ivHeadIcon,
                            R.id.tvName,
                            R.id.itemLayout,
                            R.id.tvRelativeMomentCount
                        )
                        // If productInfo is null, the row's views are left unbound, but the click
                        // ids above are still registered.
                        item.productInfo?.apply {
                            helper.itemView?.apply {
                                // The divider above each row is hidden for the first row only.
                                findViewById<View>(R.id.viewTopLine).visible(helper.adapterPosition != 0)
                                findViewById<TextView>(R.id.tvName).text = item.productInfo!!.nickName
                                findViewById<TextView>(R.id.tvTitle).text = TextSpanHelper.newInstance()
                                    .append(
                                        if (isNewRelease()) {
                                            QMUISpanHelper.generateSideIconText(true,
                                                5, name,
                                                TextSpanHelper.getDrawable(R.drawable.ic_new_product))
                                        } else {
                                            name
                                        }
                                    )
                                    .build()
                                findViewById<TextView>(R.id.tvDate).text =
                                    TimeUtil.getMomentTime(item.productInfo?.publishTime)
                                helper.setOrgInfo(item.productInfo?.avatarImg, isLiveNow())
                                productListHelper.updateMainImagesLayout(helper, item.productInfo!!)
                                findViewById<QMUISpanTouchFixTextView>(R.id.tvPrice).apply {
                                    text = TextSpanHelper.newInstance().apply {
                                        // The profit line appears only for products that are not
                                        // the user's own. The profit rate is added only when
                                        // haveProfit() is true.
                                        if (!item.productInfo!!.isSelf) {
                                            append(
                                                "利润 ",
                                                TextSpanHelper.createPrimaryColorSpan()
                                            ).append(
                                                profitStr.reFormat(
                                                    13,
                                                    17,
                                                    MApplication.getAppColor(R.color.red_f0142d)
                                                )
                                            ).append(
                                                if (haveProfit()) "（利润率${profitRateStr}）" else null,
                                                TextSpanHelper.createTextSizeSpan(11)
                                            ).append("\n")
                                        }
                                    }
                                        .append(AccountHelper.purchasePriceName())
                                        .append(" ")
                                        .append(
                                            TextSpanHelper.createSpanText(
                                                buyingPriceDesc(),
                                                13f,
                                                MApplication.getAppColor(R.color.gray_888888)
                                            )

                                        )
                                        .append("  ")
                                        .append(AccountHelper.retailPriceName() + " ")
                                        .append(item.productInfo?.retailPrice)
                                        .build()
                                }
                                // The seckill price text is set only when enableSeckill() makes
                                // the button visible.
                                findViewById<RoundButton>(R.id.tvSeckillPrice).apply {
                                    visible(item.productInfo!!.enableSeckill())
                                    if (visibility == View.VISIBLE) {
                                        text = "秒杀价 ${item.productInfo!!.seckillPrice.getRmbPrice()}"
                                    }
                                }
                                findViewById<CustomBgButton>(R.id.btnSync).setReleaseTag()
                                MomentButtonHelper.updateSyncBtn(findViewById<CustomBgButton>(R.id.btnSync), item)
                                // The linked-materials block shows only when haveRelativeMoment()
                                // is true. The count text and the nested list are built inside it.
                                findViewById<LinearLayout>(R.id.layoutRelativeMoments).apply {
                                    visible(item.productInfo!!.haveRelativeMoment())
                                    if (visibility == View.VISIBLE) {
                                        val tempList = item.productInfo?.relativeMoments
                                        tempList?.size.run {
                                            helper.itemView.findViewById<TextView>(R.id.tvRelativeMomentCount).text =
                                                "关联${this}个推广素材"
                                            ViewUtils.setCompoundDrawables(
                                                helper.itemView.findViewById<TextView>(R.id.tvRelativeMomentCount),
                                                3f,
                                                0,
                                                0,
                                                if (item.productInfo?.canExpand() == true) {
                                                    if (item.productInfo?.isExpandAllMoment() == true) {
                                                        R.drawable.sp_turn_press
                                                    } else {
                                                        R.drawable.sp_turn_normal
                                                    }
                                                } else {
                                                    0
                                                },
                                                0
                                            )

                                            // Shows every linked item when the product is expanded
                                            // or has fewer than two. Otherwise it shows the first
                                            // two. For example, 5 linked items show 2 when
                                            // collapsed and 5 when expanded.
                                            if (item.productInfo?.isExpandAllMoment() == true || (tempList?.size
                                                    ?: 0) < 2
                                            ) {
                                                tempList
                                            } else {
                                                tempList?.subList(0, 2)
                                            }?.let {
                                                // Each bind creates a new layout manager and adapter
                                                // for the nested list.
                                                helper.itemView.findViewById<RecyclerView>(R.id.rvRelativeMoments).apply {
                                                    layoutManager = LinearLayoutManager(activity)
                                                    adapter = AdapterHelper.createAdapter(
                                                        R.layout.item_org_relative_moment,
                                                        it
                                                    ) { helper, dynamicInfo ->
                                                        helper.itemView?.apply {
                                                            findViewById<TextView>(R.id.tvTitle).text =
                                                                dynamicInfo.getContentOfType()
                                                            findViewById<ImageView>(R.id.ivVideoTag).visible(dynamicInfo.isVideo())
                                                            findViewById<ImageView>(R.id.ivCoverImage).run {
                                                                loadMomentCoverImage(dynamicInfo, 50)
                                                            }
                                                            findViewById<View>(R.id.viewTopLine)
                                                                .visible(helper.adapterPosition != 0)
                                                        }
                                                    }?.apply {
                                                        // A tap on a linked item goes to a fresh
                                                        // DynamicListHelper's onViewClick with that
                                                        // DynamicInfo.
                                                        setOnItemClickListener { adapter, view, position ->
                                                            (adapter.getItem(position) as DynamicInfo).apply {
                                                                DynamicListHelper(null, activity, null).onViewClick(
                                                                    view,
                                                                    this,
                                                                    0
                                                                )
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Marks every row holder as not recyclable. RecyclerView then does not
                        // reuse it for another position, so each row keeps its own views,
                        // including the nested linked-material list.
                        helper.setIsRecyclable(false)
                    }
                }
            } else if (reqData.isArticleMaterial()) {
                if (itemStyle == 6) {
                    val padding = DesityUtil.getDpValue(10f).toInt()
                    recycleView.setPadding(padding, 0, padding, 0)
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
                OrgArticleMomentFragment.getListInfo(itemStyle, requireContext()).apply {
                    adapter = OrgArticleMomentFragment.ItemsAdapter(layoutId, null).apply {
                        setShowOrgInfo(true)
                    }
                    mLayoutManager = layoutManager
                }
            } else if (reqData.isFileMaterial() && itemStyle == 2) {
                adapter = OrgNewFileMomentFragment.ItemsAdapter(null).apply {
                    setS2BModel(reqData!!.isS2BModel())
                    setShowOrgInfo(true)
                    setDiyNavData(diyNavData)
                }
                mLayoutManager = LinearLayoutManager(requireContext())
            } else if (reqData.isVideoMaterial()) {
                if (itemStyle == 4) {
                    val defaultSpace = DesityUtil.getDpValue(10f).toInt()
                    recycleView.setPadding(defaultSpace, defaultSpace, defaultSpace, 0)
                    if (recycleView.itemDecorationCount == 0) {
                        recycleView.addItemDecoration(
                            GridSpaceItemDecoration(10.dp.toInt(), false)
                                .setNoShowSpace(0, 0)
                        )
                    }
                }
                OrgNewVideoMomentFragment.getListInfo(itemStyle, requireContext())!!.apply {
                    adapter = OrgNewVideoMomentFragment.ItemsAdapter(layoutId, null).apply {
                        setShowOrgInfo(true)
                        setS2BModel(reqData!!.isS2BModel())
                        this.setDiyNavData(diyNavData)
                    }
                    mLayoutManager = layoutManager
                }
            }

            // Default for any case no branch above handled, such as file material outside style 2.
            if (adapter == null) {
                adapter = OrgNewMomentsFragment.ItemsAdapter(null)
                mLayoutManager = LinearLayoutManager(requireContext())
            }

            // Installs the chosen adapter and layout manager together, after every branch has had
            // its chance to set them.
            reset(adapter, mLayoutManager)
            // Product grids take the square-layout button setting from the global display info.
            // Every other layout takes the list-layout setting.
            productListHelper.btnType =
                if (reqData.isProductMaterial() && itemStyle == 6) {
                    AccountHelper.getGlobleDisplayInfo().squareLayoutButtonEnableType
                } else {
                    AccountHelper.getGlobleDisplayInfo().listLayoutButtonEnableType
                }

            (adapter as? OrgNewMomentsFragment.ItemsAdapter)?.apply {
                (this as? OrgNewMomentsFragment.ItemsAdapter)?.dynamicListHelper = dynamicListHelper
            }
        }

        /**
         * Returns null. This subclass assigns adapter directly in initView instead.
         */
        override fun getAdapter(): BaseQuickAdapter<*, *>? {
            return null
        }
    }

    companion object {
        /**
         * Opens this screen inside CommonAct. When DataUtil.isZero reports materialTypeId or
         * showStyle as zero, it shows a toast and opens nothing. The reqData it builds carries
         * informationSource 2 and the given materialTypeId, and a null title becomes an empty
         * string.
         */
        fun start(context: Context, title: String? = "", materialTypeId: Long? = null, showStyle: Int = 0) {
            if (DataUtil.isZero(materialTypeId) || DataUtil.isZero(showStyle)) {
                ViewUtils.showToast("指向配置有误")
                return
            }
            val bundle = Bundle()
            CommonAct::class.java.intent(context).apply {
                CommonAct.obtainIntent(
                    this,
                    SupplierMomentFragment::class.java,

                    bundle.apply {
                        putSerializable("reqData", AllMomentReqData().apply {
                            informationSource = 2
                            this.materialTypeId = materialTypeId
                        })
                        putInt("ITEM_STYLE", showStyle)
                    },
                    title ?: ""
                )
                putCommTitle(null)
                ViewUtils.startActivity(this, context)
            }
        }

        /**
         * Opens the search page hosting ContentListFragment with the same two argument keys.
         * Search results therefore use the same adapter selection as the main feed.
         */
        fun startSearch(context: Context, reqData: AllMomentReqData, itemStyle: Int) {
            MSearchFragment.start(context, ContentListFragment::class.java, Bundle().apply {
                putSerializable("reqData", reqData)
                putInt("ITEM_STYLE", itemStyle)
            })
        }

        /**
         * Builds the non-cancelable release-success dialog and returns its result as an
         * Observable. The agree button reports true; the three navigation buttons report false,
         * each after starting its target. Every button dismisses the dialog itself.
         */
        fun showReleaseSuccessDialog(activity: FragmentActivity, id: Long): Observable<Boolean> {
            val view: View =
                LayoutInflater.from(activity).inflate(R.layout.dialog_product_release_success, null)
            val dialog = SimpleDialog.buidDialog(view).setCanCancel(false)
            dialog.setSize(-2, -2)
            view.findViewById<TextView>(R.id.btnMyProductMoments).onClick {
                ProductCenterActivity.start()
                dialog.onObserverDataChange(false)
                dialog.dismiss()
            }
            view.findViewById<TextView>(R.id.btnMyShareProductMoments).onClick {
                MyShareProductsFragment.start(activity)
                dialog.onObserverDataChange(false)
                dialog.dismiss()
            }
            // The mini-program info is fetched asynchronously, while the dialog is dismissed at
            // once without waiting for it. The opened page path carries the released id,
            // canShare=1 and the user's orgId.
            view.findViewById<CustomBgButton>(R.id.btnOpenXcx).onClick {
                XcxHelper.getXcxInfo(
                    AccountHelper.getUser().orgId,
                    XcxHelper.XcxType.GOODS
                ).subscribe { xcxInfo: XcxInfo ->
                    val path: String = WebUrlHelper.obtainNewUrlNotGeneralArgs(
                        xcxInfo.pagePath, hashMapOf(
                            "id" to "$id",
                            "canShare" to "1",
                            "orgId" to "${AccountHelper.getUser().orgId}"
                        )
                    )
                    ViewUtils.openMiniptogram(activity, xcxInfo.appId, path, xcxInfo.xcxType)
                }
                dialog.onObserverDataChange(false)
                dialog.dismiss()
            }
            view.findViewById<CustomBgButton>(R.id.btnAgree).onClick {
                dialog.onObserverDataChange(true)
                dialog.dismiss()
            }
            // Buttons dismiss explicitly, so automatic dismissal on confirm is turned off before
            // showing.
            return dialog.setDismissOnConfirn(false).rxShow(activity)
        }
    }
}
