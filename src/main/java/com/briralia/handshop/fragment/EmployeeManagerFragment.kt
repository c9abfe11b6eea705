/*
 * Shows an employee ranking screen: a collapsing header with achievement totals, a date filter,
 * three ranking tabs and a ranked list of EmployeeRankInfo rows driven by
 * EmployeeManagerPresenter. initView sets up the immersive title bar, the scroll listener, the
 * footer and the tabs, then seeds the presenter with this month's range and the spread ranking.
 * Tab and date choices write the rank type or time range into the presenter and call loadData(1).
 * Results come back through the contract callbacks and the shared mAdapter. Buttons open
 * activities or web pages and mostly log a tracking event.
 */
package com.briralia.handshop.fragment

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.MyStaffActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.ShareShopHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.EmployeeRankInfo
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.mvp.contract.EmployeeManagerContract
import com.briralia.handshop.mvp.presenter.EmployeeManagerPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.popwindow.PopupMenu
import kotlinx.android.synthetic.main.fragment_employee_manager.*
import kotlin.math.abs

/**
 * Implements the contract's View so the presenter can push statistics back, and
 * OnItemClickListener for list rows.
 */
class EmployeeManagerFragment: ListViewFragment<EmployeeRankInfo, EmployeeManagerPresenter>(), EmployeeManagerContract.View<EmployeeRankInfo>,
    BaseQuickAdapter.OnItemClickListener{

    override fun getPresenter(): EmployeeManagerPresenter = EmployeeManagerPresenter()

    /**
     * True while the title bar has its transparent style (white title, white arrow, no elevation).
     * The offset listener flips it only when the collapse ratio crosses 0.5, so the styling calls
     * run once per crossing rather than on every scroll frame.
     */
    private var isTrans = true
    private val popupMenuList: List<PopupMenu.LongPopupGroupMenuItem> by lazy { PopupUtils.createPopupMenuList() }

    /**
     * Created lazily with this fragment as its item click listener. initFooterView and getAdapter
     * both use this same instance, so the footer lands on the adapter that getAdapter hands out.
     */
    private val mAdapter by lazy { EmployeeManagerAdapter().apply { setOnItemClickListener(this@EmployeeManagerFragment) } }

    override fun initView() {
        super.initView()
        // Uses the activity_title argument when present and non-empty. A missing bundle, a missing
        // key or an empty string all fall back to the default title.
        titleBar.setTitle(arguments?.getString("activity_title", "分销员管理").takeUnless { it.isNullOrEmpty() } ?: "分销员管理")

        isInit = true
        // 设置图片的沉浸式全屏
        StatusBarUtil.setTranslucentForImageViewInFragment(activity, 0, null)
        refreshLayout.setEnableLoadMore(false)
        titleBar.setAppBarElevationEnable(false).enableImmersiveStatusBar()
        // offset is the title bar height plus the status bar height. constraintLayout gets it as a
        // negative bottom margin and layoutFilter gets it as a top margin, so with 132px plus 72px
        // the two margins are -204 and +204.
        val offset = resources.getDimensionPixelOffset(R.dimen.default_title_bar_height) + StatusBarUtil.getStatusBarHeight(context)
        (constraintLayout.layoutParams as AppBarLayout.LayoutParams).bottomMargin = -offset
        (layoutFilter.layoutParams as AppBarLayout.LayoutParams).topMargin = offset
        // Order matters: initTabLayout adds its tabs before it attaches the selection listener, so
        // the automatic selection of the first tab does not trigger a reload. initFilterParams
        // then sets the rank type that matches that first tab.
        setListener()
        initFooterView()
        initTabLayout()
        initFilterParams()
    }

    private fun initFilterParams() {
        // Default filter is the start and end of the current month from TimeUtil, with the spread
        // ranking that matches tab 0.
        val thisMonthStartAndEndTime = TimeUtil.getThisMonthStartAndEndTime()
        mPresenter.setStartTime(thisMonthStartAndEndTime.startTime)
        mPresenter.setEndTime(thisMonthStartAndEndTime.endTime)
        mPresenter.setRankType(EmployeeRankInfo.RANK_TYPE_SPREAD)
    }


    private fun setListener() {
        imgHeadBg.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removes itself first so the background is sized only once, after the first
                // layout pass has given imgHeadBg its size.
                imgHeadBg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                //自适应背景
                ViewUtils.matchWidthAutoZoom(imgHeadBg)
            }
        })


        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val percent = abs(verticalOffset).toFloat() / imgHeadBg.measuredHeight
            titleBarBg.setAlpha(percent)
            if (percent > 0.5f && isTrans) {
                isTrans = false
                //滑过一半后标题栏切换为深色文字和浅色状态栏
                titleBar.setTitleTextColor(ColorUtil.getColor(R.color.black_222222))
                    .setBackBtnImgRes(R.drawable.ic_back_black_9dp)
                    .setAppBarElevationEnable(true)
                // The status bar mode follows the same switch: light mode once past half, and dark
                // mode again at 0.5 or below.
                StatusBarUtil.setLightMode(activity)
            } else if (percent <= 0.5f && !isTrans) {
                isTrans = true
                titleBar.setTitleTextColor(ColorUtil.getColor(R.color.white))
                    .setBackBtnImgRes(R.drawable.icon_back_white)
                    .setAppBarElevationEnable(false)
                StatusBarUtil.setDarkMode(activity)
            }
        })

    }


    /**
     * ButterKnife binds all ten view IDs to onClick, which dispatches on the ID. Each branch opens
     * a screen or popup, and most also log a tracking event.
     */
    @OnClick(
        R.id.flowNewEmployee, R.id.btnWeChatSparedMoment, R.id.btnArticleSpreadMoment, R.id.tvStatisticsDetailData,
        R.id.btnDateFilter, R.id.btnSpreadTask, R.id.btnSpreadReturnSet, R.id.btnEmployeeGroup,
        R.id.btnInvite, R.id.layoutInvite)
    fun onClick(v: View) {
        when(v.id) {
            R.id.flowNewEmployee -> { //添加员工按钮
                MyStaffActivity.start(true)
                ClickEventTrackerHelper.onEvent("employee_add")
            }
            R.id.btnWeChatSparedMoment -> { //微信朋友圈素材
                MomentCenterActivity.start(4L)
                ClickEventTrackerHelper.onEvent("employee_pyq_material")
            }
            R.id.btnArticleSpreadMoment -> { //推广文章素材
                MomentCenterActivity.start(5L)
                ClickEventTrackerHelper.onEvent("employee_article_material")
            }
            R.id.tvStatisticsDetailData -> { //查看员工详细数据
                WebActivity.start(activity, WebUrlHelper.getEmployeeDetailDataUrl(), "员工详细数据")
            }
            com.briralia.sswb.R.id.btnDateFilter -> { //时间筛选
                // The popup is bound to the fragment lifecycle. A chosen item supplies the button
                // label and an ids list read as start at index 0 and end at index 1, and a null
                // ids passes null for both. loadData(1) then reloads from the first page with the
                // new range.
                PopupMenu(requireContext(), popupMenuList).rxShowAlignRight(v).lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<PopupMenu.LongPopupGroupMenuItem>(){
                        override fun fire(value: PopupMenu.LongPopupGroupMenuItem?) {
                            super.fire(value)
                            if (value != null) {
                                btnDateFilter.text = value?.name
                                mPresenter.setStartTime(value.ids?.get(0))
                                mPresenter.setEndTime(value.ids?.get(1))
                                loadData(1)
                            }

                        }
                    })
            }
            R.id.btnSpreadTask -> { //推广任务
                // Builds the TaskCenterActivity intent, calls putCommTitle with a null title and
                // starts it through ViewUtils.
                val intent = intent<TaskCenterActivity>(requireActivity())
                putCommTitle(intent, null)
                ViewUtils.startActivity(intent, requireActivity())
                ClickEventTrackerHelper.onEvent("employee_mass_task")
            }
            R.id.btnSpreadReturnSet -> { //推广返佣设置
                WebActivity.start(activity, WebUrlHelper.getSpreadReturnSettingUrl(), "推广返佣设置")
                ClickEventTrackerHelper.onEvent("employee_commission_setting")
            }
            R.id.btnEmployeeGroup -> { //员工分组
                WebActivity.start(activity, WebUrlHelper.getEmployeeGroupUrl(), "员工分组")
                ClickEventTrackerHelper.onEvent("employee_group_manage")
            }
            com.briralia.sswb.R.id.btnInvite,
            R.id.layoutInvite -> { //邀请员工
                // Both invite views share this branch and invite with the current user's orgId.
                ShareShopHelper.inviteStaff(requireActivity(), AccountHelper.getUser().orgId)
                ClickEventTrackerHelper.onEvent("module_invite_cooperator")
            }

        }
    }

    /**
     * Builds a 60dp tappable row with the text and arrow centred and appends it as the adapter's
     * footer. Tapping it opens the same detail-data web page as tvStatisticsDetailData.
     */
    private fun initFooterView() {
        val footerView = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DesityUtil.dip2px(60f))
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.selector_default_white)
        }
        val footerViewStr = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(ColorUtil.getColor(R.color.theme_button_color))
            gravity = Gravity.CENTER
            text = "查看完整排行榜"
        }
        val imgArrow = ImageView(context).apply {
            setImageResource(R.drawable.ic_arrow_red_12)
        }

        footerView.addView(footerViewStr)
        footerView.addView(imgArrow)
        footerView.setOnClickListener {
            WebActivity.start(activity, WebUrlHelper.getEmployeeDetailDataUrl(), "员工详细数据")
        }
        mAdapter.addFooterView(footerView)
    }

    private fun initTabLayout() {
        // The order in which tabs are added defines the positions used below: 0 is spread count, 1
        // is visitors and 2 is orders.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("推广次数"))
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("推广访客"))
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("推广订单"))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Each selection sets the presenter's rank type, updates the filterTypeStr
                    // label, logs an event and reloads page 1. Any position other than 0 or 1
                    // falls to the order ranking, and reselecting the current tab does nothing.
                    mPresenter.setRankType(when(it.position){
                        0 -> { //推广次数排行
                            requireView().findViewById<TextView>(R.id.filterTypeStr).text = "推广次数"
                            ClickEventTrackerHelper.onEvent("employee_promote_time")
                            EmployeeRankInfo.RANK_TYPE_SPREAD
                        }
                        1 -> { //推广访客排行
                            requireView().findViewById<TextView>(R.id.filterTypeStr).text = "推广访客"
                            ClickEventTrackerHelper.onEvent("employee_promote_customer")
                            EmployeeRankInfo.RANK_TYPE_VISITOR
                        }
                        else -> { //推广订单排行
                            requireView().findViewById<TextView>(R.id.filterTypeStr).text = "推广订单"
                            ClickEventTrackerHelper.onEvent("employee_promote_order")
                            EmployeeRankInfo.RANK_TYPE_ORDER
                        }
                    })
                    loadData(1)
                }
            }
        })
    }

    override fun layoutId(): Int = R.layout.fragment_employee_manager

    override fun loadDataOnResume(): Boolean {
        return true
    }

    override fun getStatisticInfoSuc(staffNum: Long, inviteNum: Long) {
        // Only a positive inviteNum shows btnWaitApply. For example, 3 fills format_staff_wait_pay
        // with "3", while 0 or less hides the button.
        if (inviteNum > 0) {
            btnWaitApply.visibility = View.VISIBLE
            btnWaitApply.text = String.format(getString(R.string.format_staff_wait_pay), inviteNum.toString())
        } else {
            btnWaitApply.visibility = View.GONE
        }

    }

    override fun getAchievementStatisticsSuc(promoteNum: Long, orderNum: Long, visitNum: Long, saleAmount: Long) {
        // Parameter order differs from view order: visitNum goes to tvNewCustomer and orderNum
        // goes to tvSpreadOrder. saleAmount passes through formatPriceTwoDecimal before it is
        // shown.
        tvSpreadCount.text = promoteNum.toString()
        tvNewCustomer.text = visitNum.toString()
        tvSpreadOrder.text = orderNum.toString()
        val saleAmountDecimal = saleAmount.formatPriceTwoDecimal()
        tvSaleTotalAmount.text = saleAmountDecimal
    }

    override fun getAdapter(): BaseQuickAdapter<EmployeeRankInfo, BaseViewHolder> = mAdapter

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        ((adapter?.getItem(position) as? EmployeeRankInfo)?.apply {
            WebActivity.start(activity, WebUrlHelper.getEmployeeDetailUrl(this.orgId), "员工详情")
        })

    }

}
