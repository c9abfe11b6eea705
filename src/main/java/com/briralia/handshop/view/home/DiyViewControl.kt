/*
 * Builds the home page's configurable layout from a list of DiyModule entries, turning each one
 * into a view chosen by its name. The list form of createUI sends "xcIcon" and "button" modules to
 * optional bottom containers and passes every other module to the single-module createUI, which
 * adds the resulting view to the main container in list order. Modules that show server data
 * observe a LiveData on the lazily created DiyVM and call one of its addRequest methods; loadData
 * and clearRequest pass straight through to that view model. The inner MenuAdapter binds the grid
 * and list menu items used by "commonList" modules, picking a row layout by item type.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseMultiItemAdapter
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.diy.IntegratedNavigationBarFra
import com.briralia.handshop.ext.setStyle
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.FixButtonInfo
import com.briralia.handshop.modle.home.HeaderInfo
import com.briralia.handshop.modle.home.JumpMenuItem
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.modle.home.DataOverview
import com.briralia.handshop.modle.home.SplitLine
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.dip2px
import com.briralia.handshop.utils.radius
import com.briralia.handshop.utils.shadowProvider
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.GridDividerItemDecoration
import com.briralia.handshop.view.OrgLiveStatusLayout
import com.briralia.handshop.view.shadowlayout.ShadowLayout
import com.briralia.handshop.vm.DiyVM
import com.briralia.handshop.vm.base.AppLiveData
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader
import org.json.JSONObject

class DiyViewControl(val fragment: Fragment) {
    /**
     * Built on first access, not at construction, through the viewModel extension for this
     * fragment; init runs once, inside apply, only when the lazy value is first computed. That
     * first access calls requireContext, so it must happen while the fragment is attached.
     */
    val diyVm by lazy {
        DiyVM::class.java.viewModel(fragment).apply {
            init(fragment.lifecycle,fragment.requireContext())
        }
    }

    companion object {
        /**
         * Side spacing in dp, converted with dip2px wherever it is used; the 10dp start and end
         * margins and the banner-list padding all come from it.
         */
        const val padding = 10f
        /**
         * Full width, wrap-content height, 5dp above and below, and no side margins.
         */
        fun createDefTBMarginLayoutParams(): LinearLayout.LayoutParams {
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = DesityUtil.dip2px(5f)
            lp.bottomMargin = DesityUtil.dip2px(5f)
            return lp
        }
        /**
         * Same 5dp top and bottom margins as the no-argument form, but with the caller's width and
         * height and still no side margins.
         */
        fun createDefTBMarginLayoutParams(W:Int,H:Int): LinearLayout.LayoutParams {
            val lp = LinearLayout.LayoutParams(
                W,H
            )
            lp.topMargin = DesityUtil.dip2px(5f)
            lp.bottomMargin = DesityUtil.dip2px(5f)
            return lp
        }
        /**
         * Full width and wrap-content height, with the 5dp vertical margins and the 10dp side
         * margins of the two-argument form.
         */
        fun createDefMarginLayoutParams(): LinearLayout.LayoutParams {
            return createDefMarginLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * Sets both vertical margins to 5dp and both side margins to padding, so a full-width view
         * ends up inset 10dp from each screen edge.
         */
        fun createDefMarginLayoutParams(W: Int, H: Int): LinearLayout.LayoutParams {
            val lp = LinearLayout.LayoutParams(
                W,
                H
            )
            lp.topMargin = DesityUtil.dip2px(5f)
            lp.bottomMargin = DesityUtil.dip2px(5f)
            lp.marginStart = DesityUtil.dip2px(padding)
            lp.marginEnd = DesityUtil.dip2px(padding)
            return lp
        }

    }

    /**
     * Default item click for every MenuAdapter, copied into each adapter as createRecyclerView
     * builds it, so reassigning this var only affects lists built afterwards. The cast assumes the
     * adapter holds JumpMenuItem rows.
     */
    var onItemClickListener: BaseQuickAdapter.OnItemClickListener =
        BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as JumpMenuItem
            CheckFunctionAuthorityHelper.jump(item, fragment.requireActivity())
        }

    /**
     * Each module is routed by name. The two bottom kinds are dropped when their container is
     * null, and any module whose view comes back null is skipped. Views are added in list order,
     * so module order sets the on-screen order in each container.
     */
    fun createUI(
        containerView: LinearLayout,
        bottomViewContainer: LinearLayout? = null,
        bottomFloatViewContainer: LinearLayout? = null,
        diyModuleList: MutableList<DiyModule>
    ) {
        diyModuleList.forEach {
            when (it.name) {
                "xcIcon" -> {
                    // return@forEach skips only this module and moves on to the next one, like
                    // continue.
                    bottomFloatViewContainer ?: return@forEach
                    bottomFloatViewContainer.addView(createBottomFloatView(it))
                }
                "button" -> {
                    bottomViewContainer ?: return@forEach
                    bottomViewContainer.addView(createBottomFixView(it))
                }
                else -> {
                    createUI(it)?.also {
                        containerView.addView(it)
                    }
                }
            }
        }
    }

    /**
     * Maps a module name to its view and returns null for any name not listed. Each branch casts
     * diyModule.data to the type that branch expects, so data of another type throws
     * ClassCastException.
     */
    fun createUI(diyModule: DiyModule): View? {
        return when (diyModule.name) {
            "shopInfo" -> {
                val headerInfo = diyModule.data as HeaderInfo
                // The header data object is given the module's top margin before ShopInfoView is
                // built from it.
                headerInfo.topMargin = diyModule.topMargin
                ShopInfoView(fragment.requireActivity(), headerInfo)
            }
            "banner" -> createBanner(diyModule)
            "carouselImg" -> createBannerList(diyModule)
            "orgCard" -> HomeDiyBSCard(fragment, diyModule)
            "commonList" -> createRecyclerView(diyModule)
            "bossDataInfo" -> ShopDataStatisticsView(fragment.requireActivity(), diyModule)
            "staffDataInfo" -> StaffDataStatisticsView(fragment.requireActivity(), diyModule)
            "title" -> createModuleTitle(diyModule)
            "diyForm" -> HomeDiyFrom(fragment, diyModule)
            "zcXcx" -> RegisterWechatAppView(fragment.requireActivity())
            "notice" -> NotificationView(fragment)
            "living" -> HomeDiyLiveView(fragment, diyModule)
            "pictureInfo" -> createImage(diyModule)
            "orderData" -> createHomeOrderStatistic(diyModule)
            "activityPlan"->createHomeActivityPlanView(diyModule)
            "iconList" -> SettingTileContainerView(fragment.requireActivity(), diyModule)
            "appDiyData" -> createShopStatistics(diyModule)
            "peopleCenter" -> UserInfoView(fragment.requireActivity(), diyModule)
            "productData" -> createGoodsStatistic(diyModule)
            "orgAccount" ->AccountBalanceView(fragment.requireActivity(), diyModule)
            "splitLine" -> createSplitline(diyModule)
            "video"->HomeDiyVideoView(fragment,diyModule)
            "appDiyLive"-> DiyLiveListView(fragment, diyModule)
            else -> null
        }
    }

    /**
     * A 75dp square floating icon: idx "2" puts it at the start edge and any other value at the
     * end edge. It has 10dp side and bottom margins and jumps to the item's target when tapped.
     */
    fun createBottomFloatView(diyModule: DiyModule): View {
        val item = diyModule.data as JumpMenuItem
        val imageView = ImageView(fragment.requireContext())
        val lp = LinearLayout.LayoutParams(
            DesityUtil.dip2px(75f),
            DesityUtil.dip2px(75f)
        )
        lp.gravity = if (item.idx == "2") Gravity.START else Gravity.END
        lp.marginEnd = DesityUtil.dip2px(padding)
        lp.marginStart = DesityUtil.dip2px(padding)
        lp.bottomMargin = DesityUtil.dip2px(padding)
        imageView.layoutParams = lp
        ImageProxy.loadOssTumbnail(
            item.imgUrl,
            imageView,
            intArrayOf(75, 75),
            0
        )
        imageView.setOnClickListener {
            CheckFunctionAuthorityHelper.jump(item, fragment.requireActivity())
        }
        return imageView
    }

    /**
     * A fixed 40dp-high button whose width is a percentage of the screen width and whose corner
     * radius is a percentage of half its height.
     */
    fun createBottomFixView(diyModule: DiyModule): View {
        val item = diyModule.data as FixButtonInfo
        return CustomBgButton(fragment.requireContext())
            .apply {
                val layoutHeight = DesityUtil.dip2px(40f)
                // For example, on a 1080px-wide screen a buttonWidth of 50 gives 1080 * 50 / 100 =
                // 540px.
                val layoutWidth =
                    fragment.resources.displayMetrics.widthPixels * item.buttonWidth / 100F
                // At density 3 the height is 120px, so buttonYuan 100 gives 60 * 100 / 100 = 60px
                // (a pill shape) and buttonYuan 50 gives 30px.
                val cornerRadius = (layoutHeight / 2) * (item.buttonYuan) / 100f
                setStyle {
                    layoutParams = ViewGroup.LayoutParams(layoutWidth.toInt(), layoutHeight)
                    setRadius(cornerRadius)
                    buttonInfo = item
                }
                setOnClickListener {
                    // A tap does nothing when the button has no jump target.
                    item.jump?.also {
                        CheckFunctionAuthorityHelper.startJump(it, fragment.requireActivity(),"")
                    }
                }
            }
    }

    /**
     * Empties the view model's delayRequestlist, dropping the requests the builders below have
     * queued with addRequest calls.
     */
    fun clearRequest() {
        diyVm.delayRequestlist.clear()
    }

    fun loadData() = diyVm.loadData()

    /**
     * The list is driven by ShopStatisticsViewControl over the module's DataOverview list. Each
     * later shopStatisticsLiveData value is passed to it, and the matching request is queued in
     * the view model.
     */
    private fun createShopStatistics(diyModule: DiyModule): RecyclerView {
        val recyclerView = RecyclerView(fragment.requireContext())
        val viewControl = ShopStatisticsViewControl(
            recyclerView,
            R.layout.item_home_order_statistics,
            diyModule.data as MutableList<DataOverview>
        )
        diyVm.addRequestShopStatistics()
        diyVm.shopStatisticsLiveData.observe(fragment) {
            viewControl.setShopStatistics(it)
        }
        // Both dimensions are MATCH_PARENT, and the left and right margins are set again to the
        // same 10dp that createDefMarginLayoutParams already sets.
        recyclerView.layoutParams =
            createDefMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .apply {
                    leftMargin = DesityUtil.dip2px(padding)
                    rightMargin = DesityUtil.dip2px(padding)
                }
        return recyclerView
    }

    private fun createSplitline(diyModule: DiyModule) =
        HomeDiySplitLineView.createLine(fragment.requireContext(), diyModule.data as SplitLine)
    /**
     * The image height comes from its width and item.proportion. imgSpacing 2 insets the image
     * 10dp on each side and makes it 20dp narrower; any other value keeps it edge to edge.
     */
    private fun createImage(diyModule: DiyModule): ImageView {
        val item = diyModule.data as JumpMenuItem
        val imageView = ImageView(fragment.requireContext())
        val proportion = item.proportion.toFloat()
        val w = if (item.imgSpacing == 2) {
            Config.screenWidth - DesityUtil.dip2px(20f)
        } else {
            Config.screenWidth
        }
        // For example, with a 1080px screen, density 3 and imgSpacing 2, w = 1080 - 60 = 1020, and
        // proportion 2 gives h = 510.
        val h: Int = (w / proportion).toInt()
        imageView.layoutParams = if (item.imgSpacing==2)     LinearLayout.LayoutParams(w, h).apply {
            leftMargin = DesityUtil.dip2px(padding)
            rightMargin = DesityUtil.dip2px(padding)
        } else LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h)
        ImageProxy.with(fragment.requireContext())
            .prepareLoad(item.imgUrl, R.drawable.ic_default_color)
            .into(imageView, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                // FIT_XY is set only once a resource is ready, so the placeholder keeps the view's
                // default scale type; returning false lets Glide still place the image itself.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    return false
                }
            })
        // On ACTION_UP the touch point, measured from the view's top-left corner, is checked
        // against item.anchorClick using the same w and h that sized the view. A hit jumps to that
        // anchor's target and consumes the event, so the whole-image click below does not fire. A
        // miss, or any other action, returns false and falls through to that click.
        imageView.setOnTouchListener { view, motionEvent ->
            //左上角为原点  0~W
            //           0~H
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                item.anchorClick(motionEvent.x, motionEvent.y, w, h)?.also {
                    CheckFunctionAuthorityHelper.jump(it, fragment.requireActivity(),item.title)
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        imageView.setOnClickListener {
            CheckFunctionAuthorityHelper.jump(item, fragment.requireActivity())
        }
        return imageView
    }


    /**
     * Single banner image, full width with 10dp side margins. Its height uses a width 30dp
     * narrower than the screen (padding * 2 + 10) divided by proportion. For example, on a 1080px
     * screen at density 3, w = 1080 - 90 = 990, and proportion 2 gives a height of 495.
     */
    private fun createBanner(diyModule: DiyModule): ImageView {
        val item = diyModule.data as JumpMenuItem
        val imageView = ImageView(fragment.requireContext())
        val proportion = item.proportion.toFloat()
        val w =
            Config.screenWidth - DesityUtil.dip2px(padding * 2f + 10f)
        imageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            (w / proportion).toInt()
        ).apply {
            leftMargin = DesityUtil.dip2px(10f)
            rightMargin = DesityUtil.dip2px(10f)
        }
        ImageProxy.with(fragment.requireContext())
            .prepareLoad(item.imgUrl, R.drawable.ic_default_color)
            .into(imageView, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    return false
                }
            })

        imageView.setOnClickListener {
            CheckFunctionAuthorityHelper.jump(item, fragment.requireActivity())
        }
        return imageView
    }

    /**
     * titleStyle 1 selects layout A and any other value selects layout B. Because the view is
     * inflated without a parent, its layout params are set here by hand.
     */
    private fun createModuleTitle(diyModule: DiyModule): View {
        val item = diyModule.data as JumpMenuItem
        val layout = if (item.titleStyle == 1)
            R.layout.view_home_title_a
        else
            R.layout.view_home_title_b
        val view = LayoutInflater.from(fragment.requireContext()).inflate(layout, null)
        view.layoutParams =
            createDefMarginLayoutParams()
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvSubTitle = view.findViewById<TextView>(R.id.tvSubTitle)
        tvTitle.text = item.title
        // Colours are applied only when ColorUtil.checkColor accepts the string; otherwise the
        // layout's own colours stay.
        if (ColorUtil.checkColor(item.titleColor)) {
            tvTitle.setTextColor(Color.parseColor(item.titleColor))
        }
        if (ColorUtil.checkColor(item.subTitleColor)) {
            tvSubTitle.setTextColor(Color.parseColor(item.subTitleColor))
        }
        // The subtitle is shown only when it is non-empty; otherwise the subtitle view keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(item.subTitle)) {
            tvSubTitle.visibility = View.VISIBLE
            tvSubTitle.text = item.subTitle
        }
        return view
    }

    /**
     * The observer ignores null values, and optInt reads a missing key as 0. The observer is
     * attached before the request is queued in the view model.
     */
    private fun createHomeOrderStatistic(diyModule: DiyModule): HomeOrderStatistic {
        val homeOrderStatistic = HomeOrderStatistic(fragment.requireActivity())
        diyVm.orderStatisticsLiveData.appObserve(fragment, object : AppLiveData.AppObserver<JSONObject>() {
            override fun fire(t: JSONObject?) {
                t ?: return
                homeOrderStatistic.setOrderStatistics(t.optInt("orderNumber"), t.optInt("payment"), t.optInt("shippedCount"), t.optInt("paidCount"))
            }
        })
        val diyOrderStatisticsItem = diyModule.data as JumpMenuItem
        homeOrderStatistic.setTitle(diyOrderStatisticsItem.title,diyOrderStatisticsItem.fontSize)
        diyVm.addRequestOrderStatistics()
        return homeOrderStatistic
    }

    /**
     * Same pattern as the order statistics: null values are ignored, missing counts read as 0, and
     * the title comes from the module's JumpMenuItem.
     */
    private fun createGoodsStatistic(diyModule: DiyModule): GoodsManagerView {
        val goodsStatistic = GoodsManagerView(fragment.requireActivity())
        diyVm.goodsManagerStatisticsLiveData.appObserve(fragment, object : AppLiveData.AppObserver<JSONObject>() {
            override fun fire(t: JSONObject?) {
                t ?: return
                goodsStatistic.setGoodsStatistics(t.optInt("onlineCnt"), t.optInt("offlineCnt"), t.optInt("doneCnt"))
            }
        })
        val item = diyModule.data as JumpMenuItem
        goodsStatistic.setTitle(item.title,item.fontSize)
        diyVm.addRequestGoodsStatistice()
        return goodsStatistic
    }

    private fun createHomeActivityPlanView(diyModule: DiyModule): ActivityPlanView {
        val activityPlanView = ActivityPlanView(fragment.requireActivity())
        diyVm.activityPlanLiveData.appObserve(fragment, object : AppLiveData.AppObserver<List<ActivityPlanDto>>() {
            override fun fire(t: List<ActivityPlanDto>?) {
                // A null or empty plan list leaves the view as it was.
                if (!t.isNullOrEmpty()) activityPlanView.initView(t)
            }
        })
        val item = diyModule.data as JumpMenuItem
        activityPlanView.setTitle(item.title,item.fontSize)
        diyVm.addRequestActivityPlan()
        return activityPlanView
    }

    /**
     * Auto-playing carousel over the module's list. The image loader and the click handler both
     * treat each element as a JumpMenuItem. The layout is inflated from the application context
     * with no parent.
     */
    private fun createBannerList(diyModule: DiyModule): View {
        val item = diyModule.data as MutableList<Any>
        val bannerLayout =
            LayoutInflater.from(MApplication.getInstance())
                .inflate(R.layout.view_home_banner, null)
        // This local padding hides the companion constant, so the constant is named through the
        // class. imgSpacing 2 gives 10dp on each side; any other value gives none.
        val padding = if(diyModule.imgSpacing==2) DiyViewControl.padding.dip2px() else 0

        bannerLayout.setPadding(padding,0, padding,0)

        val banner = bannerLayout.findViewById<Banner>(R.id.homeBanner)
        // For example, on a 1080px screen at density 3 with imgSpacing 2, cWidth = 1080 - 60 =
        // 1020, and the banner height becomes (1020 / 2.6538463).toInt() = 384.
        val cWidth: Int =
            Config.screenWidth - padding * 2

        // The height follows cWidth by a fixed ratio.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (cWidth / 2.6538463f).toInt())

        banner.setLayoutParams(params)

            banner.setImages(item)
            //设置图片加载器
            .setImageLoader(object : ImageLoader() {
                override fun displayImage(context: Context, path: Any, imageView: ImageView) {
                    ImageProxy.with(context)
                        .prepareLoad((path as JumpMenuItem).imgUrl, R.drawable.ic_default_color)
                        .into(imageView, object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                imageView.scaleType = ImageView.ScaleType.FIT_XY
                                return false
                            }
                        })
                }
            })
            //设置轮播时间
            .setDelayTime(3000)
            .setOnBannerListener {
                // The banner gives the clicked position, which indexes the same list given to
                // setImages.
                val menuItem = item[it] as JumpMenuItem
                CheckFunctionAuthorityHelper.jump(menuItem, fragment.requireActivity())
            }
            .start()
        return bannerLayout
    }

    /**
     * Inner class, so binding can reach fragment and diyVm. Each row is inflated from the layout
     * registered for its itemType; types 1, 2, 3, 4, 5, 8 and 9 are navigation styles and types 6
     * and 7 are more-function list styles.
     */
    inner class MenuAdapter(data: List<JumpMenuItem>) :
        BaseMultiItemAdapter<JumpMenuItem, BaseViewHolder>(data) {

        /**
         * Records each live-status view that already observes liveBroadcastLiveData. A holder
         * rebound after recycling therefore does not add a second observer for the same view.
         */
        private val observedLiveLayouts = mutableSetOf<OrgLiveStatusLayout>()

        init {
            //导航栏
            addItemType(1, R.layout.item_home_icon_navigation)
            addItemType(2, R.layout.item_home_fun_navigation)
            addItemType(9, R.layout.item_home_fun_navigation_style2)
            addItemType(3, R.layout.item_home_fun_live_navigation)
            addItemType(8, R.layout.item_home_fun_live_navigation_style2)
            addItemType(4, R.layout.item_home_fun_navigation_max)
            addItemType(5, R.layout.item_img_matrix_navigation)

            //更多功能
            addItemType(6, R.layout.item_more_fun_list_style1)
            addItemType(7, R.layout.item_more_fun_list_style2)
        }

        /**
         * Every type first loads the icon into ivIcon. The when block then applies type-specific
         * text, backgrounds, shadows and sizes.
         */
        override fun convert(holder: BaseViewHolder, item: JumpMenuItem) {
            val imageView = holder.getView<ImageView>(R.id.ivIcon)
            ImageProxy.with(fragment.requireContext())
                .prepareLoad(item.imgUrl, R.drawable.ic_default_color)
                .into(imageView, object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
            when (item.itemType) {
                1, 6, 7, 9 -> {
                    // For type 7 the divider is hidden on the last row only, checked by comparing
                    // the holder position with itemCount - 1.
                    if (item.itemType == 7) {
                        if (holder.adapterPosition == itemCount - 1) {
                            holder.setVisible(R.id.bottomLine, false)
                        }
                    }
                    setGridViewCommon(holder, item)
                }
                2 -> {
                    setGridViewCommon(holder, item)
                    setGridViewItemBackground(holder, item)
                     val sl = holder.getView<ShadowLayout>(R.id.shadowLayout)
                    // isShadow 2 sets the shadow limit to 5dp; any other value leaves the layout's
                    // setting.
                    if(item.isShadow== 2){
                        sl.setmShadowLimit(DesityUtil.dip2px(5f))
                    }
                }
                3 -> {
                    setGridViewItemBackground(holder, item)
                    // For type 3 the row's root view itself is the ShadowLayout.
                    if(item.isShadow==2)(holder.itemView as ShadowLayout).setmShadowLimit(DesityUtil.dip2px(5f))
                    setLiveStatus(holder,item)
                }
                8->{
                    setLiveStatus(holder,item)
                }
                // Fixed-size tile for three per row. Without a shadow, the tile gets 2dp top
                // padding, a horizontally centred label, and 16dp extra subtracted from the width.
                4 -> {
                    setGridViewCommon(holder, item)
                    val tvLable = holder.getView<TextView>(R.id.tvLabel)
                    val sl = holder.getView<ShadowLayout>(R.id.shadowLayout)
                    var pd = 0
                    setGridViewItemBackground(holder, item)
                    if (item.isShadow == 2) {
                        sl.setmShadowLimit(DesityUtil.dip2px(5f))
                    } else {
                        sl.setPadding(0, DesityUtil.dip2px(2f), 0, 0)
                        tvLable.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER_HORIZONTAL
                        }
                        pd = DesityUtil.dip2px(8f) * 2
                    }
                    // For example, with a 1080px screen at density 3 and no shadow, w = (1080 - 90
                    // - 48) / 3 = 314, so the tile is 314 x 376 and the image 148 high. With a
                    // shadow, pd is 0, giving w = 330, a 396 tile and a 156 image.
                    val w = (Config.screenWidth - DesityUtil.dip2px(padding * 3) - pd) / 3
                    sl.layoutParams = FrameLayout.LayoutParams(w, (w / (5f / 6f)).toInt())
                    imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (w / 2.1153846f).toInt())
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                }
                5 -> {
                    val proportion = item.proportion.toFloat()
                    // The image height is half of (screen width - 20dp), divided by proportion.
                    // For example, (1080 - 60) / 2 / 1 = 510.
                    val imageHeight =
                        ((Config.screenWidth - DesityUtil.dip2px(20f)) / 2 / proportion).toInt()
                    imageView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight)
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                }
            }

        }

        /**
         * Shows the corner mark and title. The first bind of a given layout adds its observer, and
         * every bind builds and runs the live-info request at once.
         */
        private fun setLiveStatus(holder: BaseViewHolder,item: JumpMenuItem){
            val tvLable = holder.getView<TextView>(R.id.tvLabel)
            setLable(tvLable, item.cornerMark)
            val liveStatusLayout = holder.getView<OrgLiveStatusLayout>(R.id.liveStatusLayout)
            liveStatusLayout.setTvTitle(item.title)
            if (observedLiveLayouts.add(liveStatusLayout)) {
                diyVm.liveBroadcastLiveData.observe(fragment) {
                    liveStatusLayout.setLiveInfo(it)
                }
            }
             diyVm.addRequestGetLiveInfo().invoke()
        }

        /**
         * The rounded corners are applied first. The background colour changes only when
         * checkColor accepts backGroundColor.
         */
        private fun setGridViewItemBackground(holder: BaseViewHolder, item: JumpMenuItem) {
            val root = holder.getView<QMUIRoundLinearLayout>(R.id.contentLayout)
            root.radius()
            if(ColorUtil.checkColor(item.backGroundColor)){
                root.setBackgroundColor(Color.parseColor(item.backGroundColor))
            }
        }

        /**
         * A positive jump.total replaces the subtitle with the count, except for type 6, which
         * keeps its subtitle and shows the count in tvTotal instead. For example, total 3 shows
         * "3" on a type 1 tile, while a type 6 row shows "(3)", and a total of 0 shows an empty
         * string.
         */
        private fun setGridViewCommon(
            holder: BaseViewHolder,
            item: JumpMenuItem,
        ) {
            val tvSubTitle = holder.getView<TextView>(R.id.tvSubTitle)
            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            setSubTitle(tvTitle, tvSubTitle,item.title,
                if((item.jump?.total?:0) > 0 && item.itemType!=6) item.jump.total.toString() else item.subTitle
            )

            val tvLable = holder.getView<TextView>(R.id.tvLabel)
            // The jump's cornerMarkerCount takes precedence; item.cornerMark is used only when
            // that is null or empty.
            if(!item.jump.cornerMarkerCount.isNullOrEmpty()){
                setLable(tvLable, item.jump.cornerMarkerCount)
            }else{
                setLable(tvLable, item.cornerMark)
            }
            if (item.itemType == 6) {
                holder.setText(R.id.tvTotal, if(item.jump.total>0) "(${item.jump.total})" else "")
            }
        }

        /**
         * Visibility is set in both branches, so a recycled holder that showed a subtitle is
         * hidden again when the new item has none.
         */
        private fun setSubTitle(
            tvTitle: TextView, tvSubTitle: TextView,title: String?,
            subTitle: String?
        ) {
            tvTitle.text = title
            if (!TextUtils.isEmpty(subTitle)) {
                tvSubTitle.visibility = View.VISIBLE
                tvSubTitle.text = subTitle
            }else{
                tvSubTitle.visibility = View.GONE
            }
        }

        /**
         * Hides the label when the mark is null or empty, so a recycled holder does not keep an
         * old label.
         */
        private fun setLable(tvLable: TextView, cornerMark: String?) {
            if (!TextUtils.isEmpty(cornerMark)) {
                tvLable.visibility = View.VISIBLE
                tvLable.text = cornerMark
            } else {
                tvLable.visibility = View.GONE
            }
        }

    }

    /**
     * Wraps a MenuAdapter list in a titled card. assistType "functionList" picks the plain grid
     * layout and anything else picks the horizontal-title layout.
     */
    private fun createRecyclerView(diyModule: DiyModule): View {
        val layout = if(diyModule.assistType=="functionList")
            R.layout.view_home_car_grid_navigation
        else
            R.layout.view_home_car_grid_navigation_title_horizontal
        val titledRootView = LayoutInflater.from(fragment.requireContext()).inflate(layout, null)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.leftMargin=DesityUtil.dip2px(padding)
        layoutParams.rightMargin=DesityUtil.dip2px(padding)
        layoutParams.topMargin = DesityUtil.dip2px(5f)
        layoutParams.bottomMargin = DesityUtil.dip2px(5f)
        titledRootView.layoutParams  = layoutParams
        val recyclerView = titledRootView.findViewById<RecyclerView>(R.id.recyclerView)
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scroll container.
        recyclerView.setHasFixedSize(true)
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        recyclerView.setNestedScrollingEnabled(false)
        val menuAdapter = MenuAdapter(diyModule.data as List<JumpMenuItem>)
        menuAdapter.onItemClickListener = this.onItemClickListener
        // A positive rowCount becomes the number of grid columns; zero or less gives a vertical
        // linear list instead.
        if (diyModule.rowCount > 0) {
            recyclerView.layoutManager =
                GridLayoutManager(fragment.requireContext(), diyModule.rowCount)
            // The 8dp grid divider is added only for a commonList module with isShadow 1 whose
            // style is not 2.
            val padding = if(diyModule.name == "commonList"
                && diyModule.name  != "iconNavigation"
                && (diyModule.isShadow== 1)
                && diyModule.style != 2
            ) 8 else 0
            if(padding > 0){
                recyclerView.addItemDecoration(GridDividerItemDecoration(padding.getDp().toInt(), 0, false,false))
            }
        } else {
            recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        }
        recyclerView.adapter = menuAdapter

        // Style 2 gives the card a white rounded background and shows the title and subtitle rows
        // only when their text is non-empty. The bottom spacer shows only when assistType is
        // "iconNavigation".
        if(diyModule.style==2) {
            titledRootView.background = ContextCompat.getDrawable(fragment.requireContext(),R.drawable.bg_white_8_radius)
            titledRootView.findViewById<View>(R.id.viewBottomPadding).visibility = (diyModule.assistType=="iconNavigation").getVisible()
            if(!TextUtils.isEmpty(diyModule.title)){
                titledRootView.findViewById<View>(R.id.layoutTitle).visibility = View.VISIBLE
                titledRootView.findViewById<TextView>(R.id.tvTitle).run {
                    text = diyModule.title
                    // The configured size is halved with integer division before being applied in
                    // sp, so fontSize 28 gives 14sp and 27 gives 13sp.
                    textSize = (diyModule.fontSize / 2).toFloat()
                    setTextColor(ColorUtil.parseColor(diyModule.titleColor,R.color.black_222222))
                }
            }
            if(!TextUtils.isEmpty(diyModule.subTitle)){
                titledRootView.findViewById<View>(R.id.layoutTitle).visibility = View.VISIBLE
                titledRootView.findViewById<TextView>(R.id.tvSubTitle).run {
                    visibility = View.VISIBLE
                    text = diyModule.subTitle
                    textSize = (diyModule.subFontSize /2).toFloat()
                    setTextColor(ColorUtil.parseColor(diyModule.subTitleColor,R.color.gray_aaaaaa))
                }
            }
        }

        // isShadow 2 adds a 1dp inset on every side before the shadow provider is applied at alpha
        // 0.1.
        if(diyModule.isShadow == 2){
            titledRootView.setPadding(1.getDp().toInt(),1.getDp().toInt(),1.getDp().toInt(),1.getDp().toInt())
            titledRootView.shadowProvider(alpha = 0.1f)
        }
        return titledRootView
    }

    /**
     * Returns null when the module's data is not DiyComprehensiveNavData, because the safe cast
     * yields null; otherwise it builds the navigation bar fragment from that data.
     */
    fun createNavigationBar(diyModule: DiyModule)= (diyModule.data as? DiyComprehensiveNavData)?.run {
        IntegratedNavigationBarFra.create(this)
    }
}
