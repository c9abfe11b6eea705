/*
 * Builds the shop home page header in one of several layouts picked by headerInfo.style (2, 3, 4
 * and 5 have their own layouts; any other value uses the default one), then wires the parts the
 * layouts share. Those shared parts are the data banner background, the VIP tip, the shop info
 * button, the avatar and name, and a statistics grid. For style 5 the grid is driven by a
 * HomeDataStatisticsControl that loads its own data. Other styles use a ShopStatisticsViewControl
 * that stays empty until setShopStatistics feeds it. Callers then push account data through
 * setPersonalInfo, which also sets the tag that onClick reads when the VIP tip is tapped.
 */
package com.briralia.handshop.view.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.ext.colorIsLight
import com.briralia.handshop.ext.color
import com.briralia.handshop.ext.getColorOrientation
import com.briralia.handshop.ext.getEndColor
import com.briralia.handshop.ext.getStartColor
import com.briralia.handshop.ext.isSolidColor
import com.briralia.handshop.fragment.ShopManagerFragment
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.home.HeaderInfo
import com.briralia.handshop.modle.home.JumpMenuItem
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.getGetActivity
import com.briralia.handshop.utils.shadowProvider
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.ArcBgView
import com.briralia.handshop.view.OrgLiveStatusLayout
import org.json.JSONObject

/**
 * The init block looks up tvVipTips, btnShopInfo, ivHeadIcon, tvShopName, rvShopStatistics and
 * viewCustomCarBackground after whichever layout was inflated, so every style layout must contain
 * those ids.
 */
class HomeHaderView constructor(context: FragmentActivity?, headerInfo: HeaderInfo) : LinearLayout(context), View.OnClickListener{
    /**
     * Assigned only in the default style, so for styles 2 to 5 it stays null and setButtonText and
     * getBtnnMyDynamic do nothing useful.
     */
    var btnMyDynamic: TextView? = null
    private lateinit var tvVipTips: TextView
    private lateinit var btnShopInfo: View
    /**
     * Left null for style 5, whose grid is handled by HomeDataStatisticsControl, so
     * setShopStatistics then updates only the visitor view.
     */
    private var shopStatisticsViewControl: ShopStatisticsViewControl? = null
    private val tabTodaySales = "todaySales" // 今日销售额
    init {
        // Set only by the final else branch, so style 1, 0 or any unknown value falls back to the
        // default layout below.
        var useDefault = false
        if (headerInfo.style == 3) {
            LayoutInflater.from(context).inflate(R.layout.view_home_data_preview_style1, this, true)
            // Style 3 paints only the inner viewCustomBackground view, while styles 4, 2 and the
            // default paint this whole view.
            setCustomBackGround(findViewById(R.id.viewCustomBackground), headerInfo.backGroundColor)
            initButton(headerInfo.appButton)
        } else if (headerInfo.style == 4) {
            LayoutInflater.from(context).inflate(R.layout.view_home_data_preview_style4, this, true)
            initButton(headerInfo.appButton)
            setCustomBackGround(this, headerInfo.backGroundColor)
        } else if (headerInfo.style == 5) {
            LayoutInflater.from(context).inflate(R.layout.view_home_data_preview_style5, this, true)
            initButton(headerInfo.appButton)
            // Style 5 draws its background on an ArcBgView: a solid colour, or a gradient whose
            // start and end colours are split out of backGroundColor, with the direction taken
            // from backColorType.
            if (isSolidColor(headerInfo.backColorType)) {
                findViewById<ArcBgView>(R.id.arcBgView).setColor(color(headerInfo.backGroundColor)).invalidate()
            } else {
                findViewById<ArcBgView>(R.id.arcBgView).setGradientColor(color(headerInfo.backGroundColor.getStartColor()), color(headerInfo.backGroundColor.getEndColor())).setOrientation(headerInfo.backColorType.getColorOrientation()).invalidate()
            }

            // The visitor count view is shown only when headImgAndShopInfo is true.
            ViewUtils.setVisible(findViewById<VisitorCountInfoView>(R.id.visitorInfoView), isTrue(headerInfo.headImgAndShopInfo))
        } else if (headerInfo.style == 2) {
            useTheSecondStyle(headerInfo)
        } else {
            useDefault = true
        }

        if (useDefault) {
            LayoutInflater.from(context).inflate(R.layout.view_home_data_preview_default, this, true)
            btnMyDynamic = findViewById(R.id.btnMyDynamic)
            btnMyDynamic?.setOnClickListener(this)
            // The dynamic button is visible only when xcxShopManager is a yes value.
            btnMyDynamic?.setVisibility(DataUtil.isYes(headerInfo.xcxShopManager).getVisible())

            setCustomBackGround(this, headerInfo.backGroundColor);
        }
        // Replaces whatever layout params the parent would give: full width, wrapped height and a
        // 5dp bottom margin.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = DesityUtil.dip2px(5f)
        setLayoutParams(layoutParams)
        //自定义背景
        setCustomCarBackground(findViewById(R.id.viewCustomCarBackground), headerInfo.dataBanColorType, headerInfo.dataBanColor, headerInfo.style)

        tvVipTips = findViewById(R.id.tvVipTips)
        btnShopInfo = findViewById(R.id.btnShopInfo)

        tvVipTips.setOnClickListener(this)
        btnShopInfo.setOnClickListener(this)
        // The avatar and shop name are filled once here from AccountHelper, and setPersonalInfo
        // reloads them later.
        ImageProxy.loadAsCircleCrop(AccountHelper.getUser().logo, findViewById(R.id.ivHeadIcon), R.drawable.def_head_icon_round)
        findViewById<TextView>(R.id.tvShopName).text = AccountHelper.getUserName()
        // A missing start colour counts as light. The result only chooses which item layout the
        // statistics grid inflates.
        val isLight = headerInfo.dataBanColor.getStartColor()?.let { colorIsLight(it) } ?: true
        val layoutId = if (isLight) R.layout.item_view_diy_shop_data else R.layout.item_view_diy_shop_data_light
        // HomeDataStatisticsControl calls setUp and then loads its data right away, so it needs
        // the non-null activity that the !! on context demands.
        if (headerInfo.style == 5) {
            HomeDataStatisticsControl(
                    context!!,
                    findViewById(R.id.rvShopStatistics),
                    2,
                    headerInfo.rowIconCount,
                    layoutId,
                    headerInfo.dataShowSetUp
            ).apply {
                this.setUp()
                loadStatisticsData()
            }
        }else {
            shopStatisticsViewControl = ShopStatisticsViewControl(
                    findViewById(R.id.rvShopStatistics),  layoutId, headerInfo.dataShowSetUp)
        }
    }

    /**
     * A colour that ColorUtil.checkColor rejects leaves the target view's existing background
     * unchanged.
     */
    private fun setCustomBackGround(
            viewCustomBackground: View,
            backGroundColor: String
    ) {
        if (ColorUtil.checkColor(backGroundColor)) {
            viewCustomBackground.setBackgroundColor(Color.parseColor(backGroundColor))
        }
    }

    private fun setCustomCarBackground(
            viewCar: View,
            dataBanColorType: Int,
            dataBanColor: String?,
            style: Int
    ) {
        // Null or empty means no custom banner colour, so the layout's background stays.
        if (dataBanColor.isNullOrEmpty()) return
        var radius: FloatArray
        // Styles 4 and 5 round all four corners by 8dp. Other styles round only the top corners,
        // giving radii of 8, 8, 0 and 0.
        if (style == 4 || style == 5) {
            radius = getCornerRadii(8f, 8f, 8f, 8f)
        } else {
            radius = getCornerRadii(8f, 8f, 0f, 0f)
        }
        // Type 1 is a solid colour. Type 2 is a top-to-bottom gradient, type 3 a left-to-right
        // one, and any other value a top-left to bottom-right gradient.
        if (dataBanColorType == 1) {
            if (ColorUtil.checkColor(dataBanColor)) {
                val paintDrawable = PaintDrawable(Color.parseColor(dataBanColor))
                paintDrawable.setCornerRadii(radius)
                viewCar.background = paintDrawable
            }
        } else {

            val orientation = when (dataBanColorType) {
                2 -> GradientDrawable.Orientation.TOP_BOTTOM
                3 -> GradientDrawable.Orientation.LEFT_RIGHT
                else -> GradientDrawable.Orientation.TL_BR
            }

            // Gradient form: dataBanColor must hold at least two comma-separated colours that
            // Color.parseColor accepts, as in "#FF0000,#0000FF"; as in the solid branch, a single
            // colour or a bad value leaves the layout's own background.
            val colorValues = dataBanColor.split(",")
            // Only the first two entries are used, so "#A,#B,#C" blends from #A to #B.
            if (colorValues.size < 2) return
            // Color.parseColor throws IllegalArgumentException for text it cannot read, and that
            // exception ends the method here.
            val colors = try {
                intArrayOf(Color.parseColor(colorValues[0]), Color.parseColor(colorValues[1]))
            } catch (e: IllegalArgumentException) {
                return
            }
            val gradientDrawable = GradientDrawable()
            gradientDrawable.colors = colors
            gradientDrawable.cornerRadii = radius
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            gradientDrawable.orientation = orientation
            viewCar.background = gradientDrawable
        }
    }

    /**
     * Returns x/y radius pairs in clockwise order from top-left, the layout that setCornerRadii
     * expects. The leftBottom argument therefore lands in the last pair, not the third.
     */
    private fun getCornerRadii(leftTop: Float, rightTop: Float, leftBottom: Float, rightBottom: Float): FloatArray {
        return floatArrayOf(
                leftTop.getDp(), leftTop.getDp(),//top left
                rightTop.getDp(), rightTop.getDp(),//top right
                rightBottom.getDp(), rightBottom.getDp(),//bottom right
                leftBottom.getDp(), leftBottom.getDp()//bottom left
        )
    }

    /**
     * Only the first item and, when the list has exactly two items, the second are bound. Items
     * past the second are ignored.
     */
    private fun initButton(appButton: List<JumpMenuItem>?) {
        if (!DataUtil.listIsNull(appButton)) {
            val btn1 = findViewById<View>(R.id.btn1)
            val btn2 = findViewById<View>(R.id.btn2)
            val btnIv1 = findViewById<ImageView>(R.id.btnIv1)
            val btnIv2 = findViewById<ImageView>(R.id.btnIv2)
            val btnText1 = findViewById<TextView>(R.id.btnText1)
            val btnText2 = findViewById<TextView>(R.id.btnText2)
            appButton?.first()?.let {
                setButtonValue(it, btn1, btnIv1, btnText1)
            }
            if (appButton?.size == 2){
                appButton.get(1).let {
                    setButtonValue(it, btn2, btnIv2, btnText2)
                }
            }
        }
    }

    /**
     * The button is hidden when isHide is a yes value. Its click resolves the activity at click
     * time, so nothing happens if none is found.
     */
    private fun setButtonValue(jumpMenuItem: JumpMenuItem, btn: View, btnIycon: ImageView, btnTxt: TextView) {
        btn.setVisibility((!DataUtil.isYes(jumpMenuItem.isHide)).getVisible())
        ImageProxy.with(getGetActivity())
                .prepareLoad(jumpMenuItem.imgUrl, R.drawable.ic_default_color)
                .override(btnIycon.width, btnIycon.height)
                .into(btnIycon)
        btnTxt.text = jumpMenuItem.title
        btn.setOnClickListener {
            getGetActivity()?.let { it1 ->
                CheckFunctionAuthorityHelper.jump(jumpMenuItem, it1)
            }
        }
    }

    private fun setShadowColor() {
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        contentLayout.apply {
            setPadding(1.getDp().toInt(), 1.getDp().toInt(),
                    1.getDp().toInt(), 1.getDp().toInt())
            shadowProvider(alpha = 0.2f)
        }
    }

    /**
     * Style 2 adds a two-column function grid below the buttons and paints this whole view with
     * backGroundColor.
     */
    private fun useTheSecondStyle(headerInfo: HeaderInfo) {
        LayoutInflater.from(this.context).inflate(R.layout.view_home_data_preview_style2, this, true)
        initButton(headerInfo.appButton)
        val rvFunList = findViewById<RecyclerView>(R.id.rvFunList)
        rvFunList.apply {
            // The grid is filled only when appIconHide is 1; any other value removes it from the
            // layout.
            if (headerInfo.appIconHide == 1) {
                val bottomMenuAdapter = BottomMenuAdapter(headerInfo.appIcon)
                // The adapter's item at the tapped position is passed to
                // CheckFunctionAuthorityHelper.jump together with the current activity.
                bottomMenuAdapter.setOnItemClickListener { baseAdapter, _, position ->
                    val item = baseAdapter.getItem(position) as JumpMenuItem
                    this@HomeHaderView.getGetActivity()?.let { CheckFunctionAuthorityHelper.jump(item, it) }
                }
                layoutManager = GridLayoutManager(this@HomeHaderView.context, 2)
                adapter = bottomMenuAdapter
            } else {
                visibility = View.GONE
            }
        }
        setCustomBackGround(this, headerInfo.backGroundColor)
    }


    /**
     * This is an inner class so that convert can reach getGetActivity and setLiveInfo of the
     * enclosing header.
     */
    internal inner class BottomMenuAdapter(data: List<JumpMenuItem>) : BaseQuickAdapter<JumpMenuItem, BaseViewHolder>(R.layout.item_home_hader_fun, data) {

        override fun convert(helper: BaseViewHolder, item: JumpMenuItem) {
            ImageProxy.with(getGetActivity())
                    .prepareLoad(item.imgUrl, R.drawable.ic_default_color)
                    .into(helper.itemView.findViewById<ImageView>(R.id.ivIcon))
            val liveStatusLayout = helper.getView<OrgLiveStatusLayout>(R.id.liveStatusLayout)
            // An item whose jump url is "105" shows the live status layout instead of its title
            // and subtitle. Each bind of such a row starts a new setLiveInfo request.
            when (item.jump.url) {
                "105" -> {
                    helper.setGone(R.id.tvTitle, false)
                    helper.setGone(R.id.tvSubTitle, false)
                    helper.setGone(R.id.liveStatusLayout, true)
                    liveStatusLayout.setTvTitle(item.title)
                    setLiveInfo(liveStatusLayout)
                }
                else -> {
                    // Visibility is reset for ordinary items because view holders are recycled.
                    // Without this reset, a row that last held a live item would keep the live
                    // layout and hidden titles.
                    liveStatusLayout.visibility = View.GONE

                    helper.setVisible(R.id.tvTitle, true)
                    helper.setVisible(R.id.tvSubTitle, true)

                    helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
                    // The subtitle view is removed when the item has no subtitle, so the title
                    // stands alone.
                    if (!TextUtils.isEmpty(item.subTitle)) {
                        helper.itemView.findViewById<TextView>(R.id.tvSubTitle).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tvSubTitle).text = item.subTitle
                    } else {
                        helper.itemView.findViewById<TextView>(R.id.tvSubTitle).visibility = View.GONE
                    }
                }
            }
            // The corner label shows cornerMark and is removed when cornerMark is empty.
            if (!TextUtils.isEmpty(item.cornerMark)) {
                helper.itemView.findViewById<TextView>(R.id.tvLabel).visibility = VISIBLE
                helper.itemView.findViewById<TextView>(R.id.tvLabel).text = item.cornerMark
            } else {
                helper.itemView.findViewById<TextView>(R.id.tvLabel).visibility = GONE
            }
        }
    }

    /**
     * Empty names are ignored, and the call has no effect when btnMyDynamic is null.
     */
    fun setButtonText(btnName: String) {
        if (!TextUtils.isEmpty(btnName)) {
            btnMyDynamic?.setText(btnName)
        }
    }

    fun getBtnnMyDynamic(): View? {
        return btnMyDynamic
    }

    /**
     * Expects visitNum, threeDaysVisitCount and visitorLogoList, where visitorLogoList is a JSON
     * string array of image addresses. The same object is then forwarded to the statistics control
     * when one exists.
     */
    fun setShopStatistics(jsonObject: JSONObject) {
        // 更新访客信息
        findViewById<VisitorCountInfoView>(R.id.visitorInfoView).apply {
            // optInt yields 0 for a missing or non-numeric key, so an absent count shows as zero.
            val visitNum = jsonObject.optInt("visitNum")
            val threeDaysVisitCount = jsonObject.optInt("threeDaysVisitCount")
            val images = JacksonUtil.readCollectionValue(
                    jsonObject.optString("visitorLogoList"),
                    ArrayList::class.java,  String::class.java) as List<String>
            updateVisitorInfo(visitNum, threeDaysVisitCount, images)
        }
        this.shopStatisticsViewControl?.setShopStatistics(jsonObject)
    }

    /**
     * Reloads the avatar, name and VIP badge, then chooses the VIP tip text and the tag that
     * onClick forwards to VipHelper.toVipPage.
     */
    fun setPersonalInfo(proDiscount: String) {
        val ownInfo = AccountHelper.getOwnInfo()
        ImageProxy.loadAsCircleCrop(
                AccountHelper.getUser().logo, findViewById(R.id.ivHeadIcon), R.drawable.def_head_icon_round)
        findViewById<TextView>(R.id.tvShopName).text = AccountHelper.getUserName()

        val ivVipType = findViewById<ImageView>(R.id.ivVipType)
        VipHelper.loadVipImage(ivVipType, AccountHelper.getOwnInfo())

        // This visibility is overwritten by the setVisible call at the end, which depends only on
        // whether a tip text was chosen.
        ViewUtils.setVisible(tvVipTips,
                !ownInfo.isOpenVip||//免费版
                        ownInfo.isBasicVip//基础版
                        || ownInfo.isAboutToExpire//即将到期
        )
        // The default tag is 2; the branches below replace it where a case applies.
        tvVipTips.tag = 2

        // For example, an expired basic VIP gets tag 3 and the expiry text. An account that is not
        // a VIP type and has no 4-hour experience gets tag 2. An experience account with
        // proDiscount "9.9" gets tag 1 and a text containing 9.9.
        val tips = if (ownInfo.isVipType) {
            when {
                ownInfo.isOverTime -> {//已过期
                    tvVipTips.tag = if (ownInfo.isBasicVip) {//基础版
                        3
                    } else {
                        2
                    }
                    "VIP已过期，续费享福利"
                }
                ownInfo.isAboutToExpire -> {//即将到期
                    tvVipTips.tag = if (ownInfo.isBasicVip) {//基础版
                        3
                    } else {
                        2
                    }
                    "VIP即将到期，马上续费"
                }
                ownInfo.isBasicVip -> {//基础版
                    tvVipTips.tag = 4
                    "升级VIP专业版，开启直播带货"
                }
                else -> ""
            }
        } else {
            // When the 4-hour experience is active but proDiscount is empty, the tip is blank and
            // ends up hidden.
            if (!ownInfo.is4HourExperience) {
                tvVipTips.tag = 2
                "升级VIP，尊享超级权益"
            } else {
                if (!TextUtils.isEmpty(proDiscount)) {
                    tvVipTips.tag = 1
                    "VIP限时特惠，仅需" + proDiscount + "，立即体验"
                } else {
                    ""
                }
            }
        }
        // An empty tip hides the view, but the text is still set to " >".
        ViewUtils.setVisible(tvVipTips, !TextUtils.isEmpty(tips))
        tvVipTips.text = "$tips >"

    }

    /**
     * Views are matched by identity. The tag cast assumes setPersonalInfo has run first, because
     * only that method sets tvVipTips.tag.
     */
    override fun onClick(v: View) {
        val fActivity = context as FragmentActivity
        when (v) {
            tvVipTips -> {
                VipHelper.toVipPage((v.tag as Int), AccountHelper.getOwnInfo().isVipType.getIntValue())
            }
            // Both the dynamic button (default style only) and the shop info button open
            // ShopManagerFragment.
            btnMyDynamic, btnShopInfo -> {
                ShopManagerFragment::class.java.startCommon(fActivity)
            }
        }
    }

    /**
     * The request is bound to the activity's lifecycle, so getGetActivity must return an activity
     * or the !! throws.
     */
    fun setLiveInfo(liveStatusLayout: OrgLiveStatusLayout) {
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.getLiveInfo(AccountHelper.getUser().orgId, 1),
                getGetActivity()!!.lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        // Null data or data whose text form is empty falls back to a default
                        // LiveShopInfo, so the layout is always given an object.
                        val liveInfo: LiveShopInfo = data?.let {
                            if (TextUtils.isEmpty(it.toString()).not()) {
                                JacksonUtil.readValue(it.toString(), LiveShopInfo::class.java)
                            } else {
                                LiveShopInfo()
                            }
                        } ?: LiveShopInfo()
                        liveStatusLayout.setLiveInfo(liveInfo)
                    }
                })
    }
}
