/*
 * Builds the poster-sharing screen. It reads the share type from its arguments and the shared
 * ShareInfo singleton, picks one or more ShareFragment pages for a ViewPager, and lets the user
 * choose the price shown on the poster through a radio group and a custom-price dialog. initView
 * runs a fixed sequence of setup steps, and later steps read state set by earlier ones:
 * goodEntity, imgList, defaultRadioVisible, fragments and needSunCode. Price state lives in
 * curMoney, baseGoodPrice and PosterVM.goodPrice. It is pushed to the visible page on each radio
 * change, on dialog confirmation and on each page switch, and a fetched sun code bitmap is cached
 * and handed to the pages.
 */
package com.briralia.handshop.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.OnClick
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.qmuiteam.qmui.layout.QMUIConstraintLayout
import com.briralia.handshop.R
import com.briralia.handshop.dialog.BaseDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.PosterShareHelper
import com.briralia.handshop.helper.PriceHelper
import com.briralia.handshop.helper.ShareMoreHelper.ContentType
import com.briralia.handshop.helper.ShareMoreHelper.Type
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.TabEntity
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.poster.PosterType
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.vm.PosterVM
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.ArrayList

/**
 * description: 分享海报页面
 */
class PosterShellFragment : BaseFragment<IPresenter<Any>>(), RadioGroup.OnCheckedChangeListener {
    //金币价格
    var curMoney: BigDecimal = BigDecimal.valueOf(-1)
    /**
     * Read back from the "type" argument in initBundleData. The cast yields null when the argument
     * is missing or of another class, and then configLayoutOfType matches none of the type checks
     * and falls through to the goods conditions.
     */
    private var type: Type? = Type.POSTER
    /**
     * Page the pager is moved to at the end of initViewPage. It stays 0, and fragments is still
     * empty at that point.
     */
    private var initIndex = 0

    //自定义钱窗口
    private var moneyDialog: BaseDialog<Any>? = null

    /**
     * Id of the last price option that took effect. The dialog's dismiss handler re-checks this
     * button when no custom price was confirmed, and onCheckedChanged does not update it for
     * btnCustomize.
     */
    var curCheckId = 0
    /**
     * Radio group visibility as left by initRadioGroup, used by updateTabIndex when a page
     * supplies no visibility of its own.
     */
    private var defaultRadioVisible: Int? = null


    /**
     * Pages of the pager, filled by configLayoutOfType after the adapter is attached. Indexes here
     * match the tab positions and the pager's currentItem.
     */
    val fragments = mutableListOf<ShareFragment>()
    /**
     * Stays null in the branches of configLayoutOfType that do not set it, and then getPageTitle
     * returns an empty string.
     */
    private var titles: MutableList<String>? = null
    private val tabEntities = ArrayList<CustomTabEntity>()
    private val imgList = ArrayList<String>()

    /**
     * Obtained through actViewModels, and holds shareList, netShareList and goodPrice, which this
     * screen writes.
     */
    private val posterShellVM: PosterVM by actViewModels()

    private var goodEntity: Goods? = null
    /**
     * Retail price as first loaded. onCheckedChanged restores goodPrice to it whenever a preset
     * option is chosen after a custom price replaced goodPrice.
     */
    private var baseGoodPrice: BigDecimal? = null
    private var goodTitle: String? = null
    /**
     * Passed to PosterShareHelper.obtainSunCode. configLayoutOfType sets it to false only in its
     * final branch, which is why obtainSunCode runs after that method.
     */
    private var needSunCode = true

    companion object {
        @JvmStatic
        fun startAct(context: FragmentActivity?, type: Type?) {
            // A null activity starts nothing; otherwise the type travels in the bundle built by
            // obtainBundle.
            context?.let {
                startCommon(
                    PosterShellFragment::class.java,
                    it,
                    obtainBundle(type))
            }
        }

        /**
         * The "type" key must match the one read in initBundleData.
         */
        fun obtainBundle(type: Type?): Bundle {
            return Bundle().apply {
                putSerializable("type", type)
            }
        }
    }

    /**
     * The order matters: goodEntity must be loaded before initOfContentType, and imgList before
     * the pages are built. The radio checks in initOfContentType also come before initRadioGroup
     * attaches the listener, so they do not reach onCheckedChanged while fragments is still empty.
     */
    override fun initView() {
        //初始化参数
        initBundleData()

        //初始化分析的图片列表
        initImgList()

        //初始化输入弹窗
        initInputDialog()

        //初始化标题
        initTitle()

        //初始化商品样式
        initOfContentType()

        initRadioGroup()

        initViewPage()

        // Adds the pages and calls notifyDataSetChanged on the adapter installed by initViewPage.
        configLayoutOfType()

        // Gives the shared ShareInfo a fresh share id and sets the report's share_type before any
        // share action can run.
        ShareInfo.getInstance()
            .setShareId(ActionStatisticsHelper.createShareId())
            .getReportData().share_type = "2"
        activity?.let { context ->
            PosterShareHelper(context, view?.findViewById<View>(R.id.itemParentLayout)!!) {
                // The helper asks for the page to share through this lambda each time, so it gets
                // the page currently shown, or index 0 if the pager is not found.
                val index =
                    view?.findViewById<ViewPager>(R.id.layoutContent)?.currentItem ?: 0
                Observable.just(fragments[index])
            }.help()
        }

        //获取太阳吗
        obtainSunCode()

        //更新tab
        updateTabIndex(0)
    }

    private var sunCodeBitmap: Bitmap? = null

    //获取太阳吗
    private fun obtainSunCode() {
        // No sun code is requested for activity shares, staff invites, or link shares of H5 pages.
        ShareInfo.getInstance().apply {
            if (isShareActivity() || isInviteStaff() || (isLinkShare && diyPageInfo.isH5Page)) {
                return
            }
        }

        activity?.let {
            PosterShareHelper.obtainSunCode(it, lifecycle, needSunCode, needSunCode) {
                // A null bitmap means the fetch failed, and only a toast is shown. A bitmap is
                // given to every existing page at once and cached in sunCodeBitmap, so
                // updateTabIndex can hand it to a page again when it is selected.
                it?.let {
                    sunCodeBitmap = it
                    fragments.forEach { fragment -> fragment.obtainSunCode(it) }
                } ?: run {
                    ViewUtils.showToast("获取太阳码失败，请重新进入页面进行重试")
                }
            }
        }
    }


    private fun initViewPage() {
        // With at most four pages, a limit of 5 keeps every page alive, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the current one.
        view?.findViewById<ViewPager>(R.id.layoutContent)?.offscreenPageLimit = 5
        view?.findViewById<ViewPager>(R.id.layoutContent)?.adapter =
            object : FragmentPagerAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return titles?.get(position) ?: ""
                }

                override fun getCount(): Int {
                    return fragments.size
                }


            }

        // Swiping keeps the tab strip in step and pushes the current price, title and sun code to
        // the new page.
        view?.findViewById<ViewPager>(R.id.layoutContent)?.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    view?.findViewById<CommonTabLayout>(R.id.layoutTab)
                        ?.setCurrentTab(position)
                    updateTabIndex(position)
                }
            })

        // Tapping a tab only moves the pager; the page listener above then does the rest.
        view?.findViewById<CommonTabLayout>(R.id.layoutTab)
            ?.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    view?.findViewById<ViewPager>(R.id.layoutContent)
                        ?.setCurrentItem(position)
                }

                override fun onTabReselect(position: Int) {

                }
            })

        view?.findViewById<ViewPager>(R.id.layoutContent)?.currentItem = initIndex
    }


    /**
     * 更新tab
     */
    private fun updateTabIndex(position: Int) {
        // safeGet gives a nullable page, so each call below is skipped when position has no page.
        val fragment = fragments.safeGet(position)
        sunCodeBitmap?.let { fragment?.obtainSunCode(it) }
        fragment?.setMoney(curMoney)
        fragment?.setTitle(goodTitle)

        // Priority is the page's own radioGroupVisible() value, then defaultRadioVisible, then the
        // value true.getVisible() gives. For example, when the page is missing or returns null
        // after initRadioGroup hid the group, the group stays hidden.
        view!!.findViewById<RadioGroup>(R.id.radioGroup).visibility =
            fragment?.radioGroupVisible() ?: defaultRadioVisible ?: true.getVisible()
    }


    /**
     * Hides the back arrow and shows the right image button, which shareClick uses to finish the
     * activity. The status bar colour matches the title bar.
     */
    private fun initTitle() {
        view?.findViewById<ImageView>(R.id.btn_back)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.btn_image_right)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.btn_image_right)
            ?.setImageResource(R.drawable.guanbi)
        view?.findViewById<ImageView>(R.id.btn_image_right)
            ?.setBackgroundColor(Color.TRANSPARENT)
        view!!.findViewById<RelativeLayout>(R.id.layoutTitle)
            .setBackgroundColor(ColorUtil.getColor(R.color.grey_fafafa))
        ViewUtils.setStatusBar(ColorUtil.getColor(R.color.grey_fafafa), requireActivity())


    }

    /**
     * 配置单选按钮
     */
    private fun initRadioGroup() {
        // The first match wins. Help-product goods and dynamic or article shares hide the group,
        // goods with no taskModel show it, and anything else keeps the layout's own visibility.
        ShareInfo.getInstance().apply {
            if (contentType == ContentType.GOODS && goods?.isHelpProduct?.isTrue() == true) {
                view?.findViewById<RadioGroup>(R.id.radioGroup)?.visibility =
                    false.getVisible()
            } else if (contentType == ContentType.DYNAMIC || isArticleShare) {
                view?.findViewById<RadioGroup>(R.id.radioGroup)?.visibility =
                    false.getVisible()
            } else if ((contentType == ContentType.GOODS || contentType == ContentType.DYNAMIC) && taskModel == null)
                view?.findViewById<RadioGroup>(R.id.radioGroup)?.visibility =
                    true.getVisible()
        }

        // Captured after the rules above so updateTabIndex can fall back to it.
        defaultRadioVisible = view!!.findViewById<RadioGroup>(R.id.radioGroup).visibility
        view?.findViewById<RadioGroup>(R.id.radioGroup)
            ?.setOnCheckedChangeListener(this)
    }

    /**
     * 配置页面展示样式
     * 不同类型的页面会有不用的展示ui
     */
    private fun configLayoutOfType() {

        // Branches are tried in order, so the goods checks in the fifth branch only apply to types
        // not matched earlier. Each branch adds its pages and sets the title and which controls
        // are shown.
        when {
            // A single seckill page with no tab strip. The back button replaces the close button,
            // and the share item texts are recoloured grey.
            type == Type.XCX_SECKILL_GOOD_POSTER -> {
                fragments.add(SeckillPosterFragment())
                view?.findViewById<TextView>(R.id.txt_title)?.text = "分享海报"
                ViewUtils.setVisible(view?.findViewById(R.id.btn_back))
                ViewUtils.setGone(
                    view?.findViewById(R.id.layoutTab),
                    view?.findViewById(R.id.tvWeibo),
                    view?.findViewById(R.id.tvDouyin),
                    view?.findViewById(R.id.btn_image_right)
                )
                view?.findViewById<LinearLayout>(R.id.layoutBottom)
                    ?.setBackgroundResource(R.drawable.shape_bg_top_round_white_15)
                view?.findViewById<LinearLayout>(R.id.layoutBottom)
                    ?.elevation = DesityUtil.dip2px(20f).toFloat()

                view?.findViewById<TextView>(R.id.tvDownload)?.setCompoundDrawables(
                    null,
                    ViewUtils.getDrawable(context, R.drawable.img_share_download_red),
                    null,
                    null
                )

                (0 until (view?.findViewById<QMUIConstraintLayout>(R.id.itemParentLayout)
                    ?.childCount ?: 0)).forEach {
                    (view?.findViewById<QMUIConstraintLayout>(R.id.itemParentLayout)
                        ?.getChildAt(
                            it
                        ) as? TextView)?.setTextColor(
                        ColorUtil.getColor(
                            R.color.grey_555555
                        )
                    )
                }
            }

            // A single page chosen by ShareInfo flags, checked in order: video home, coupon, staff
            // invite, otherwise the small-program poster.
            type == Type.SMALL_PROGRAM_POSTER -> {
                val title = ShareInfo.getInstance().topTitle
                titles = mutableListOf(title)
                view?.findViewById<TextView>(R.id.txt_title)?.text = title
                view?.findViewById<CommonTabLayout>(R.id.layoutTab)?.visibility =
                    View.GONE
                if (ShareInfo.getInstance().isShareVideoHome) {
                    view!!.findViewById<TextView>(R.id.txt_title).text = "海报分享"
                    fragments.add(ShopVideoHomePosterShareFragment.newInstance())
                } else if (ShareInfo.getInstance().isShareCoupon) {
                    view!!.findViewById<TextView>(R.id.txt_title).text = "海报分享"
                    fragments.add(CouponPosterShareFragment.newInstance())
                } else if (ShareInfo.getInstance().isInviteStaff) {
                    view!!.findViewById<TextView>(R.id.txt_title).text = "海报分享"
                    //说明是员工邀请海报
                    fragments.add(
                        InvitePosterFragment.newInstance(
                            InvitePosterFragment.PosterType.STAFF,
                            ShareInfo.getInstance().orgInfo.orgId
                        )
                    )
                } else {
                    view!!.findViewById<TextView>(R.id.txt_title).text = "海报分享"
                    fragments.add(SmallProgramPosterShareFragment.newInstance())
                }

            }

            // Uses the first entry of imgMedia, so at least one media item must be present.
            type == Type.ACT_POSTER -> {
                fragments.add(
                    ActShareFragment.newInstance(
                        ShareInfo.getInstance().imgMedia[0].path,
                        ShareInfo.getInstance().imgRatio,
                        ShareInfo.getInstance().desc
                    )
                )
                view?.findViewById<TextView>(R.id.txt_title)?.text = "分享海报"
                ViewUtils.setVisible(view?.findViewById(R.id.btn_back))
                ViewUtils.setGone(
                    view?.findViewById(R.id.layoutTab),
                    view?.findViewById(R.id.tvWeibo),
                    view?.findViewById(R.id.tvDouyin),
                    view?.findViewById(R.id.btn_image_right)
                )
            }

            type == Type.POSTER || type == Type.JOIN_POSTER -> {
                // A present taskModel switches to the task poster page with no tabs. Otherwise a
                // single poster page is titled by topTitle, or by a default title when topTitle is
                // empty.
                if (ShareInfo.getInstance().taskModel != null) {
                    view?.findViewById<TextView>(R.id.txt_title)?.text =
                        "分享海报图"
                    ViewUtils.setGone(
                        view?.findViewById(R.id.layoutTab),
                        view?.findViewById(R.id.tvWeibo),
                        view?.findViewById(R.id.tvDouyin),
                        view?.findViewById(R.id.btn_image_right)
                    )
                    ViewUtils.setVisible(view?.findViewById(R.id.btn_back))
                    fragments.add(TaskPosterShareFragment.newInstance(imgList))
                } else {
                    val title =
                        if (TextUtils.isEmpty(ShareInfo.getInstance().topTitle)) "海报分享" else ShareInfo.getInstance().topTitle
                    titles = mutableListOf(title)
                    view?.findViewById<TextView>(R.id.txt_title)?.text = title
                    view?.findViewById<CommonTabLayout>(R.id.layoutTab)?.visibility =
                        View.GONE
                    fragments.add(PosterShareFragment.newInstance(imgList))
                }
            }

            // Reached only when type is not HELP_GOOD_POSTER and the goods are neither a help
            // product nor a strict seckill product. This branch builds four pages with a tab
            // strip.
            type != Type.HELP_GOOD_POSTER && ShareInfo.getInstance().goods?.isHelpProduct?.isTrue() != true && ShareInfo.getInstance().goods?.toOnlineProductInfo()?.isSeckillProductStrictModel() != true -> {
                //非助力的老样式
                view?.findViewById<TextView>(R.id.txt_title)?.text = "编辑分享内容"
                view?.findViewById<CommonTabLayout>(R.id.layoutTab)?.visibility =
                    View.VISIBLE
                // The four titles are added in the same order as the four pages, so tab index and
                // page index match.
                titles = ArrayList()
                needSunCode = true
                titles?.addAll(arrayOf("海报", "四宫格", "九宫格", "竖图拼接"))
                fragments.add(PosterShareFragment.newInstance(imgList))
                fragments.add(PuzzleShareFragment.newInstance(PosterType.FORTH, imgList))
                fragments.add(PuzzleShareFragment.newInstance(PosterType.NINE, imgList))
                fragments.add(PuzzleShareFragment.newInstance(PosterType.LONG, imgList))
                titles?.forEach {
                    tabEntities.add(TabEntity(it, 0, 0))
                }
                context?.let {
                    view?.findViewById<CommonTabLayout>(R.id.layoutTab)
                        ?.setTabData(tabEntities)
                    view?.findViewById<CommonTabLayout>(R.id.layoutTab)
                        ?.setIndicatorColor(
                            ContextCompat.getColor(
                                it,
                                R.color.colorPrimary
                            )
                        )
                    view?.findViewById<CommonTabLayout>(R.id.layoutTab)
                        ?.setIndicatorCornerRadius(2f)
                    view?.findViewById<CommonTabLayout>(R.id.layoutTab)
                        ?.setIndicatorWidth(20f)
                    view?.findViewById<CommonTabLayout>(R.id.layoutTab)
                        ?.setTextSelectColor(ContextCompat.getColor(it, R.color.colorPrimary))
                    view?.findViewById<CommonTabLayout>(R.id.layoutTab)
                        ?.setTextUnselectColor(ContextCompat.getColor(it, R.color.grey_555555))
                    view?.findViewById<CommonTabLayout>(R.id.layoutTab)
                        ?.setTextsize(14f)

                    view?.findViewById<View>(R.id.bottom_line)?.visibility =
                        View.GONE
                }
            }

            //老的拼团助力，不显示
            else -> {
                view?.findViewById<TextView>(R.id.txt_title)?.text = "编辑分享内容"
                fragments.add(PosterShareFragment.newInstance(imgList))
                // Sets needSunCode to false for this single-page layout before obtainSunCode reads
                // it.
                needSunCode = false
            }
        }
        // The adapter was attached while fragments was empty, so it must be told about the pages
        // added above.
        view?.findViewById<ViewPager>(R.id.layoutContent)?.adapter?.notifyDataSetChanged()


    }

    /**
     * 初始化分享列表
     */
    private fun initImgList() {
        // The image list goes to the pages through newInstance and to the VM as shareList.
        // netShareList gets the list obtained with the true flag.
        imgList.addAll(PosterShareHelper.obtainShareImgList())
        posterShellVM.shareList = imgList
        posterShellVM.netShareList.addAll(PosterShareHelper.obtainShareImgList(true))
    }

    /**
     * 初始化分享极客的内容类型，主要判断如果有金币，则显示出来
     */
    private fun initOfContentType() {


        ShareInfo.getInstance().apply {
            // DYNAMIC always hides the money options. GOODS hides them only when the retail price
            // is zero; otherwise the price becomes both curMoney and baseGoodPrice, and btnMoney
            // is checked.
            if (contentType == ContentType.DYNAMIC) {
                //DYNAMIC  默认情况下隐藏金额
                hideMoney()
                view?.findViewById<RadioButton>(R.id.btnHide)?.isChecked = true
            } else if (contentType == ContentType.GOODS) {
                if (DataUtil.isZero(goodEntity?.goodsSupply?.retailPrice)) {
                    //表示没有金币
                    view?.findViewById<RadioButton>(R.id.btnHide)?.isChecked = true
                    hideMoney()
                } else {
                    // For example, if retailPrice converts to 5000, then goodPrice, curMoney and
                    // baseGoodPrice all become 5000.
                    posterShellVM.goodPrice = BigDecimalUtil.toBigDecimal(
                        goodEntity?.goodsSupply?.retailPrice
                    )
                    curMoney = posterShellVM.goodPrice
                    baseGoodPrice = curMoney
                    view?.findViewById<RadioButton>(R.id.btnMoney)?.text =
                        PriceHelper.getRetailPrice(goodEntity?.goodsSupply)
                    view?.findViewById<RadioButton>(R.id.btnMoney)?.isChecked = true
                }
                goodTitle = goodEntity?.name
            }
        }

    }


    /**
     * Only stores the title; a page receives it on the next updateTabIndex call.
     */
    fun refreshGoodTitle(title: String?) {
        goodTitle = title
    }


    private fun initBundleData() {
        goodEntity = ShareInfo.getInstance().goods
        type = arguments?.getSerializable("type") as? Type
    }


    /**
     * 隐藏金币
     */
    private fun hideMoney() {
        // viewPlace is shown in place of the three hidden options.
        view?.findViewById<RadioButton>(R.id.btnMoney)?.visibility = View.GONE
        view?.findViewById<RadioButton>(R.id.btnAddPercent)?.visibility = View.GONE
        view?.findViewById<RadioButton>(R.id.btnAddTen)?.visibility = View.GONE
        view?.findViewById<View>(R.id.viewPlace)?.visibility = View.VISIBLE
    }


    /**
     * 初始化自定义金额对话框
     */
    private fun initInputDialog() {
        // Dialog for a custom price. Confirming writes curMoney and goodPrice and sets curCheckId
        // before dismissing.
        moneyDialog = object : BaseDialog<Any>() {
            var etInput: EditText? = null
            override fun getLayoutId(): Int {
                return R.layout.dialog_common_input
            }

            override fun isShowAnimation(): Boolean {
                return false
            }

            override fun getGravity(): Int {
                return Gravity.CENTER
            }

            // After a cancel, curCheckId still holds the previous option, so that button is
            // checked again and the group does not stay on btnCustomize.
            override fun doOnDismiss() {
                ViewUtils.disableFocus(etInput)
                super.doOnDismiss()
                //隐藏后，判断curCheckId是否是点击了自定议的，如果不是需要还原上次的选择
                if (curCheckId != R.id.btnCustomize) {
                    val childRadio = this@PosterShellFragment.view?.findViewById<RadioGroup>(R.id.radioGroup)
                        ?.findViewById<View>(curCheckId)

                    (childRadio as? RadioButton)?.isChecked = true
                }
            }

            override fun hideKeyBoard() {
                super.hideKeyBoard()
                ViewUtils.disableFocus(etInput)
                KeyBoardUtils.closeKeybord(etInput, context)
            }

            // The keyboard is opened only once initView has assigned etInput.
            override fun show() {
                super.show()
                etInput?.let {
                    ViewUtils.enableFocus(etInput)
                    KeyBoardUtils.openKeybord(this@PosterShellFragment.activity, etInput)
                }
            }

            override fun initView() {
                etInput = contentView!!.findViewById(R.id.etInput)
                contentView!!.findViewById<TextView>(R.id.tvTitle).text = "自定义价格"
                etInput?.run {
                    // MoneyInputFilter and the decimal number input type limit what can be typed.
                    // An empty value only shows a toast and keeps the dialog open.
                    filters = arrayOf<InputFilter>(MoneyInputFilter(etInput!!))
                    hint = "请输入价格（元）"
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                contentView!!.findViewById<TextView>(R.id.btnOk).text = "确定"
                contentView!!.findViewById<View>(R.id.btnOk).setOnClickListener {
                    etInput?.let {
                        if (!TextUtils.isEmpty(it.text)) {

                            // Applies the price to the visible page. Other pages get curMoney
                            // when they are next selected through updateTabIndex; the posters the
                            // server draws take it from the poster VM.
                            val curFragment =
                                fragments[this@PosterShellFragment.view?.findViewById<ViewPager>(R.id.layoutContent)?.currentItem ?: 0]
                            // The entered price in yuan is kept in cents, so typing 12.5 gives
                            // 1250. This is the same scale as the 1000 that btnAddTen adds to
                            // goodPrice.
                            curMoney = BigDecimal(etInput!!.text.toString()).movePointRight(2)
                            curFragment.setMoney(curMoney)
                            posterShellVM.goodPrice = curMoney
                            curCheckId = R.id.btnCustomize
                            dismiss()
                        } else ViewUtils.showToast("价格不能为空")
                    }
                }
                contentView!!.findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
            }
        }
    }

    /**
     * Finishes the hosting activity; ButterKnife binds it to the right image button.
     */
    @Suppress("UNUSED_PARAMETER")
    @OnClick(R.id.btn_image_right)
    fun shareClick(view: View) {
        if (view.id == R.id.btn_image_right) {
            activity?.finish()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @OnClick(R.id.tvCustomer)
    fun customizeClick(view: View?) {
        moneyDialog?.show()
    }


    /**
     * Applies the chosen price option to the visible page only; other pages get curMoney through
     * updateTabIndex.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val curFragment =
            fragments[view?.findViewById<ViewPager>(R.id.layoutContent)?.currentItem ?: 0]
        // A custom price replaces goodPrice, so choosing any preset first restores baseGoodPrice.
        // For example, with a base of 5000 and a custom price of 1250, choosing btnAddTen resets
        // goodPrice to 5000 and gives curMoney 6000.
        if (checkedId != R.id.btnCustomize && baseGoodPrice != posterShellVM.goodPrice) baseGoodPrice?.let { posterShellVM.goodPrice = it }
        when (checkedId) {
            // If goodPrice is null, curMoney keeps its old value and the page receives null.
            R.id.btnMoney -> {
                curFragment.setMoney(posterShellVM.goodPrice?.also { curMoney = it })
            }
            R.id.btnAddPercent -> {
                // Multiplies goodPrice by 1.3 through BigDecimalUtil and then passes the result to
                // trim. For 5000, the product is about 6500 before trim.
                curMoney =
                    BigDecimalUtil.trim(
                        BigDecimalUtil.multiply(
                            posterShellVM.goodPrice,
                            BigDecimal(1.3)
                        )
                    )
                curFragment.setMoney(curMoney)
            }
            R.id.btnAddTen -> {
                curMoney =
                    BigDecimalUtil.add(
                        posterShellVM.goodPrice,
                        BigDecimal(1000)
                    )
                curFragment.setMoney(curMoney)
            }
            // Minus one is the value the hide option passes to the page, and also the value
            // curMoney starts with.
            R.id.btnHide -> {
                curMoney = BigDecimal(-1)
                curFragment.setMoney(curMoney)
            }

            // Returning here leaves curCheckId unchanged, so a cancelled dialog can restore the
            // earlier option; the dialog sets it only on confirm.
            R.id.btnCustomize -> {
                return
            }
        }
        curCheckId = checkedId
    }


    override fun layoutId(): Int {
        return R.layout.act_poster_share
    }


}
