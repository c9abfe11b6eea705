/*
 * Builds the shop-management screen as a list fragment. A header shows the shop profile, the VIP
 * hint, visitor statistics, the payment-setup prompt and a four-column grid of function shortcuts.
 * Below it, a two-column grid lists free template cases. `initView` calls `addHeader`, which
 * inflates the header and footer, wires the shortcut grid and then calls `setShopInfo` to fill and
 * bind the header. Template cases load only when the page-setup request reports the demo section
 * as enabled; pull-to-refresh, load-more and on-resume loading stay off. Clicks in the header, the
 * shortcut grid and the case list each open a different screen, dialog or helper flow.
 */
package com.briralia.handshop.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.ImagePreviewActivity
import com.briralia.handshop.activity.OpenPayGuideActivity
import com.briralia.handshop.activity.PersonalCustomerServiceActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.ShopPreviewDialog
import com.briralia.handshop.dialog.SmallProgramShareDialog
import com.briralia.handshop.ext.glideLoadAny
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.PageDiyHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.PageSetupDetail
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.TemlateInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.modle.home.JumpMenuItem
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.lifecycle
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.TitleBar
import com.briralia.handshop.view.custombg.CustomBgLinearLayout

/**
 * 店铺管理
 */
class ShopManagerFragment : ListViewFragment<TemlateInfo, IPresenter<*>>(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    companion object {
        /**
         * These two values are never routed through CheckFunctionAuthorityHelper. The shortcut
         * click listener catches them first and handles them locally, so they must not clash with
         * any real jump code.
         */
        const val OPEN_SMALL_PROGRAM = "999"
        const val OPEN_VIP = "998"

        /**
         * A JSON string used as the jump url of the upstream-supply entry, paired with
         * relationType 7 instead of the default 1. The click listener also matches it by exact
         * string equality for click tracking.
         */
        const val TYPE_SUPPLIER_MOMENT_JUMP_URL = "{\"materialTypeId\":\"2\",\"layoutStyles\":\"1\"}"
    }

    /**
     * Set in addHeader and read by setShopInfo and the page-setup callback. setShopInfo does
     * nothing while this is still null.
     */
    private var headerView: View? = null

    /**
     * The shortcut grid's backing list, in display order. The same list instance is passed to
     * ShopFunAdapter and indexed by the click listener, so positions always agree. addHeader
     * removes the second-to-last entry by index, which relies on the small-program entry keeping
     * that slot.
     */
    private val shopFunData: ArrayList<ShopManagerJumpMenu> = arrayListOf(
            //我的商品
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_goods, false, "我的商品", "128"),
            //订单管理
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_order, false, "订单管理", "107"),
            //动态管理
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_dynamic, false, "动态管理", "129"),
            //客户管理
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_customer, false, "客户管理", "157"),
            //运费设置
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_freight, false, "运费设置", "160"),
            //上游供应链
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_upstream, false, "上游供应链", TYPE_SUPPLIER_MOMENT_JUMP_URL, 7),
            //秒杀活动
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_sec_kill, false, "秒杀活动", "115"),
            //视频裂变
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_video, false, "视频裂变", "146"),
            //店铺装修
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_renovation, false, "店铺装修", "116"),
            //优惠券
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_coupon, false, "优惠券", "139"),
            //独立小程序
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_small_program, true, "独立小程序", OPEN_SMALL_PROGRAM),
            //支付开通
            ShopManagerJumpMenu(R.drawable.ic_shop_manager_pay, false, "支付开通", OPEN_VIP),
    )


    /**
     * Marks the fragment initialised, then sets up the title bar. A custom title comes from the
     * "activity_title" argument and is applied only when present and non-empty. Both refresh and
     * load-more are disabled, so the case list changes only through the explicit loadData call
     * made in addHeader.
     */
    override fun initView() {
        super.initView()
        isInit = true
        view!!.findViewById<TitleBar>(R.id.titleBar).enableImmersiveStatusBar()
        view!!.findViewById<TitleBar>(R.id.titleBar).setAppBarElevationEnable(false)
        if (arguments?.containsKey("activity_title") == true) {
            val title = arguments?.getString("activity_title")
            if (TextUtils.isEmpty(title).not()) {
                view!!.findViewById<TitleBar>(R.id.titleBar).setTitle(title)
            }
        }
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        addHeader()
    }

    /**
     * The status bar is made translucent with light-mode icons on every resume, so the setting is
     * restored after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtil.setTranslucentForImageViewInFragment(requireActivity(), 0, null)
        StatusBarUtil.setLightMode(requireActivity())
    }

    /**
     * Two spans for the template cases. The header and footer sit in the same RecyclerView.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(context, 2)

    /**
     * Inflates the header and footer, wires the shortcut grid and starts the page-setup request,
     * then fills the header via setShopInfo.
     */
    private fun addHeader() {
        val header = LayoutInflater.from(context).inflate(R.layout.layout_shop_manager_header, recycleView, false)
        this.headerView = header
        val footer = LayoutInflater.from(context).inflate(R.layout.layout_shop_manager_footer, recycleView, false)
        // The footer stays hidden until the page-setup response enables the demo section.
        footer.visibility = View.GONE
        adapter.addHeaderView(header)
        adapter.addFooterView(footer)
        // The header still shows when the case list is empty; the footer does not.
        adapter.setHeaderFooterEmpty(true, false)
        //未配置线上支付
        header.findViewById<CustomBgLinearLayout>(R.id.layoutNoPayOnline).visibility = if (AccountHelper.getOwnInfo().openPayStatus != 0) View.GONE else View.VISIBLE

        /**
         * 小程序VIP时去除倒数第二项（独立小程序）
         */
        if (AccountHelper.getOwnInfo().isWeChatAppVip){
            // With the initial twelve entries, size - 2 is index 10, the small-program entry. A
            // VIP account therefore sees eleven shortcuts and never reaches the OPEN_SMALL_PROGRAM
            // branch.
            shopFunData.removeAt(shopFunData.size - 2)
        }
        header.findViewById<RecyclerView>(R.id.recyclerViewShopFun).layoutManager = GridLayoutManager(context, 4)
        header.findViewById<RecyclerView>(R.id.recyclerViewShopFun).adapter = ShopFunAdapter(shopFunData).also {
            it.setOnItemClickListener { _, _, position ->
                val jump = shopFunData[position]
                // Dispatches on the jump url. The two sentinel values open their own flows, and
                // every other url goes through tracking and then the authority-checked jump.
                when (jump.jump.url) {
                    OPEN_SMALL_PROGRAM -> {
                        WebUrlHelper.applyOpenWechatApp(activity)
                    }
                    OPEN_VIP -> {
                        ClickEventTrackerHelper.onEvent("module_pay_vip")  //点击支付开通
                        ViewUtils.startActivity(Intent(context, OpenPayGuideActivity::class.java), activity)
                    }
                    else -> {
                        // Sends a tracking event for only four of the entries. Other urls fall
                        // through with no event and go straight to the jump below.
                        when (jump.jump.url) {
                            TYPE_SUPPLIER_MOMENT_JUMP_URL -> {
                                //点击上游供应链
                                ClickEventTrackerHelper.onEvent("module_upstream_supply")
                            }
                            "139" -> {
                                //点击优惠券
                                ClickEventTrackerHelper.onEvent("module_coupon")
                            }
                            "146" -> {
                                //点击视频裂变
                                ClickEventTrackerHelper.onEvent("module_video_fission")
                            }
                            "157" -> {
                                //点击客户管理
                                ClickEventTrackerHelper.onEvent("module_customer_management")
                            }
                        }
                        /**
                         * 未开通VIP时点击客户管理跳转VIP引导
                         */
                        if (jump.jump.url == "157" && !AccountHelper.getOwnInfo().isOpenVip) {
                            // Customer management ("157") is diverted to the VIP guide when the
                            // account has no VIP. All other entries, and "157" for VIP accounts,
                            // go to CheckFunctionAuthorityHelper with the entry title.
                            VipHelper.toStart(requireActivity())
                        } else {
                            CheckFunctionAuthorityHelper.jump(jump.jump, requireActivity(), jump.title)
                        }
                    }
                }
            }
        }
        /**
         * 根据页面配置判断是否展示案例列表
         */
        PageDiyHelper.getPageDiySetupDetail(lifecycle).subscribe(object : BaseObserver<PageSetupDetail>() {
            // Returns early on a null setup, leaving the case title and footer hidden and the list
            // unloaded. This is the only place the fragment starts loading cases.
            override fun fire(value: PageSetupDetail?) {
                super.fire(value)
                if (value == null) {
                    return
                }
                //展示案例展示
                if (value.myPageShopDemo.isTrue()) {
                    headerView?.findViewById<View>(R.id.layoutRecyclerViewTitle)?.visibility = View.VISIBLE
                    footer.visibility = View.VISIBLE
                    // Page 1 is passed, but loadData does not use the index in its request, so the
                    // whole free-template list is fetched in one call.
                    loadData(1)
                }
            }
        })
        setShopInfo()
    }

    /**
     * 获取店铺banner
     */
    private fun setBanner(imgBanner: ImageView) {
        // The banner image is shown only when the response has a non-null, non-empty
        // "previewBanner". Otherwise its visibility stays as set by the layout.
        lifecycleRequest(HttpApiService.api.shopInfo, lifecycle).subscribe(object : RequestObserver<JsonNode?>() {
            override fun onSucceed(data: JsonNode?) {
                if (data == null) {
                    return
                }
                if (data.hasNonNull("previewBanner")) {
                    val banner = data["previewBanner"].asText()
                    if (banner.isNotEmpty()) {
                        imgBanner.glideLoadAny(banner)
                        imgBanner.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * Fills the header from three sources: org info for logo, name and contacts; the stored
     * own-info for VIP and payment state; and a visitor-statistics request. It then binds every
     * header click to onClick.
     */
    private fun setShopInfo() {
        val header = headerView ?: return
        AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(header.lifecycle).subscribe {
            ImageProxy.loadAsCircleCrop(it.logo, header.findViewById<ImageView>(R.id.imgShopLogo), R.drawable.def_head_icon_round)
            header.findViewById<TextView>(R.id.tvShopName).text = it.orgName
            // A missing phone or WeChat number is replaced by a placeholder text drawn in gray.
            // Filled values get no colour span.
            header.findViewById<TextView>(R.id.tvShopContactInfo).text = TextSpanHelper.newInstance().append("电话：")
                    .append(if (it.infoPhone.isNullOrEmpty()) "未设置" else it.infoPhone, if (it.infoPhone.isNullOrEmpty()) TextSpanHelper.createForegroundColorSpan(header.resources.getColor(R.color.gray_aaaaaa)) else null)
                    .append("\n微信：")
                    .append(if (it.wechatNumber.isNullOrEmpty()) "未设置" else it.wechatNumber, if (it.wechatNumber.isNullOrEmpty()) TextSpanHelper.createForegroundColorSpan(header.resources.getColor(R.color.gray_aaaaaa)) else null)
                    .build()
        }
        /**
         * 显示VIP
         */
        if (AccountHelper.getOwnInfo().isOpenVip) {
            //已过期：  显示已过期，续费享福利
            if (AccountHelper.getOwnInfo().isOverTime) {
                // The VIP hint has three states. VIP but expired shows the renewal text; VIP and
                // current hides the hint; no VIP shows the upgrade text.
                header.findViewById<TextView>(R.id.tvVipTips).visibility = View.VISIBLE
                header.findViewById<TextView>(R.id.tvVipTips).text = "VIP已过期，续费享福利"
            } else {
                header.findViewById<TextView>(R.id.tvVipTips).visibility = View.GONE
            }
        } else {
            //未开通： 显示升级VIP提示
            header.findViewById<TextView>(R.id.tvVipTips).visibility = View.VISIBLE
            header.findViewById<TextView>(R.id.tvVipTips).text = "升级VIP尊享超级权益"
        }
        /**
         * 访客数据
         */
        lifecycleRequest(HttpApiService.api.visitorData(AccountHelper.getUser().orgId), header.lifecycle).subscribe {
            // The callback stops silently if the response data or its object form is missing, so
            // the counters keep their layout defaults.
            val data = it.data as JsonNode? ?: return@subscribe
            val json = data.getJsonObject() ?: return@subscribe
            header.findViewById<TextView>(R.id.tvBrowseCount).text = (json.optInt("allPv")).toString()
            header.findViewById<TextView>(R.id.tvOrderCount).text = (json.optInt("orderNum")).toString()
            // The sale amount is read as a long and formatted by formatPrice. The three other
            // counters are shown as plain integers.
            header.findViewById<TextView>(R.id.tvSaleAmountCount).text = json.optLong("saleAmount").formatPrice()
            header.findViewById<TextView>(R.id.tvVisitorCount).text = json.optInt("allVisitorNum").toString()
        }
        /**
         * 是否展示未配置线上支付
         */
        header.findViewById<CustomBgLinearLayout>(R.id.layoutNoPayOnline).visibility = if (AccountHelper.getOwnInfo().openPayStatus == 0) View.VISIBLE else View.GONE
        // All seven header views share this fragment as their listener, and onClick tells them
        // apart by view id.
        header.findViewById<CustomBgLinearLayout>(R.id.layoutNoPayOnline).setOnClickListener(this)
        header.findViewById<ImageButton>(R.id.ibShopQrcode).setOnClickListener(this)
        header.findViewById<Button>(R.id.btnEdit).setOnClickListener(this)
        header.findViewById<Button>(R.id.btnPreview).setOnClickListener(this)
        header.findViewById<Button>(R.id.btnShare).setOnClickListener(this)
        header.findViewById<TextView>(R.id.tvVipTips).setOnClickListener(this)
        header.findViewById<ImageView>(R.id.imgBanner).setOnClickListener(this)
        /**
         * 店铺banner
         */
        val imgBanner: ImageView = header.findViewById(R.id.imgBanner)
        setBanner(imgBanner)
    }

    /**
     * Ids not listed here are ignored. The banner and the preview button open the same shop
     * preview.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //点击未开通微信支付
            R.id.layoutNoPayOnline -> ViewUtils.startActivity(Intent(context, OpenPayGuideActivity::class.java), activity)
            //点击店铺海报
            R.id.ibShopQrcode -> {
                // The content type is written to the shared ShareInfo instance before the poster
                // screen starts.
                ShareInfo.getInstance().contentType = ShareMoreHelper.ContentType.SMALL_PROGRAM_SUN_CODE
                SmallProgramPosterShareFragment::class.java.startWithSampleAct(requireActivity(), "店铺海报")
            }
            //点击修改
            R.id.btnEdit -> WebActivity.start(requireActivity(), WebUrlHelper.getStoreInfoUrl(AccountHelper.getUser().isOnlyStaff), true)
            //预览
            R.id.btnPreview -> ShopPreviewDialog.preview(requireActivity())
            //分享
            R.id.btnShare -> {
                // Org info is fetched again on each share tap, and the share dialog is built from
                // the value it returns.
                AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(lifecycle).subscribe(object : BaseObserver<OrgInfo>(requireActivity(), true, true) {
                    override fun fire(value: OrgInfo) {
                        super.fire(value)
                        SmallProgramShareDialog().setOrgInfo(value).rxShowShare(requireActivity()).lifecycleNor(lifecycle).subscribe()
                    }

                })
            }
            //跳转到vip引导
            R.id.tvVipTips -> {
                // The same VIP guide is reached from the shortcut-grid diversion for customer
                // management.
                VipHelper.toStart(requireActivity())
            }
            //点击banner预览店铺
            R.id.imgBanner -> ShopPreviewDialog.preview(requireActivity())
        }
    }


    /**
     * Loads the free templates in a single request. A success passes the whole list to refreshing,
     * and any error calls refreshingFail after the base handling.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // The request is tied to the fragment lifecycle, unlike the header requests, which use
        // header.lifecycle.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getFreeTemlate(), lifecycle).subscribe(object : RequestObserver<List<TemlateInfo>>() {
            override fun onSucceed(data: List<TemlateInfo>) {
                refreshing(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                refreshingFail()
            }
        })

    }

    /**
     * With no error view and no empty view, a failed or empty load leaves only the header on
     * screen.
     */
    override fun getErrorView(): View? = null

    override fun getEmptyView(): View? = null

    override fun layoutId(): Int = R.layout.fragment_shop_manager

    /**
     * Cases are loaded once, from the page-setup callback, and not again on each resume.
     */
    override fun loadDataOnResume(): Boolean = false

    /**
     * The fragment handles both the item taps and the child-button taps of the case list.
     */
    override fun getAdapter(): MAdapter = MAdapter().also {
        it.setOnItemClickListener(this)
        it.setOnItemChildClickListener(this)
    }

    /**
     * Opens a single-image preview at index 0 with the template's value. A non-TemlateInfo item,
     * such as a null item, is ignored.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter?.getItem(position) as? TemlateInfo)?.apply {
            ClickEventTrackerHelper.onEvent("module_view_case")  //埋点
            ImagePreviewActivity.start(requireActivity(), arrayListOf(value), 0)
        }
    }

    /**
     * Any tap on a case's select button opens the same customer-service screen with argument 3.
     * The position and the tapped template are not used.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //埋点
        ClickEventTrackerHelper.onEvent("module_selection_template")
        PersonalCustomerServiceActivity.start(3)
    }

    /**
     * Shows template cases at a fixed size computed from the screen width, with padding that
     * alternates by column.
     */
    class MAdapter(data: List<TemlateInfo>? = null) : BaseQuickAdapter<TemlateInfo, BaseViewHolder>(R.layout.item_shop_manager_example, data) {
        /**
         * Both sizes stay 0 until the first view holder is created. Since convert only runs on
         * created holders, it always sees the computed values.
         */
        var h: Int = 0
        var w: Int = 0
        override fun convert(helper: BaseViewHolder, item: TemlateInfo?) {
            if (item == null) {
                return
            }
            (helper.getView<ImageView>(R.id.img).layoutParams as ConstraintLayout.LayoutParams).also {
                it.height = h
                it.width = w
            }
            // The parity assumes one header at layout position 0. The first case is at position 1
            // (odd) and gets 20dp on the left and 8dp on the right. The next case, at position 2,
            // gets the mirror padding.
            if (helper.layoutPosition % 2 == 1) {
                helper.itemView.setPadding(DesityUtil.dip2px(20f), DesityUtil.dip2px(10f), DesityUtil.dip2px(8f), DesityUtil.dip2px(10f))
            } else {
                helper.itemView.setPadding(DesityUtil.dip2px(8f), DesityUtil.dip2px(10f), DesityUtil.dip2px(20f), DesityUtil.dip2px(10f))
            }

            // The thumbnail is requested at the same w by h as the view, using the gray rounded
            // placeholder.
            ImageProxy.loadOssTumbnail(item.imgUrl, helper.getView(R.id.img), intArrayOf(w, h), R.drawable.shape_eeeeee_radius2, 2f)
            helper.setText(R.id.tvTitle, item.description)
                    .addOnClickListener(R.id.btnSelectExample)
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return super.onCreateDefViewHolder(parent, viewType).also {
                // Two columns share the screen width minus 72dp. For example, 1080px at a density
                // of 3 gives (1080 - 216) / 2 = 432px for w, and 432 / 0.75 = 576px for h, a 3:4
                // cell.
                w = (mContext.resources.displayMetrics.widthPixels - DesityUtil.dip2px(72f)) / 2
                h = (w / 0.75f).toInt()
            }
        }
    }

    /**
     * Binds icon and title for each shortcut.
     */
    class ShopFunAdapter(data: ArrayList<ShopManagerJumpMenu>) : BaseQuickAdapter<ShopManagerJumpMenu, BaseViewHolder>(R.layout.item_shop_manager_fun, data) {

        override fun convert(helper: BaseViewHolder, item: ShopManagerJumpMenu?) {
            if (item == null) {
                return
            }
            helper.setImageResource(R.id.img, item.imgResId)
                    .setText(R.id.tv, item.title)
            // Only entries flagged for a VIP check update the VIP badge. The badge is hidden when
            // the account is not a VIP type or its VIP has expired.
            if (item.checkVipPermission) {
                helper.setGone(R.id.imgVip, AccountHelper.getOwnInfo().isVipType.not() || AccountHelper.getOwnInfo().isOverTime)
            }
        }

    }

    /**
     * Wraps an icon, title and jump url into a JumpMenuItem. Its Jump carries the url and a
     * relationType that defaults to 1.
     */
    class ShopManagerJumpMenu(val imgResId: Int, val checkVipPermission: Boolean = false, title: String, jumpUrl: String, relationType: Int = 1) : JumpMenuItem() {
        init {
            this.title = title
            jump = Jump().also {
                it.url = jumpUrl
                it.relationType = relationType
            }
        }
    }
}
