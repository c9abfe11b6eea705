/*
 * Builds the staff home screen from a StaffHomeVM. initView registers one observer per AppLiveData
 * stream, and each observer pushes its result into a custom home view or into one of two list
 * adapters. Data is requested through loadData on every onResume and on pull-to-refresh, so the
 * observers, not the callers, redraw the screen. Taps on list items, notices and the two shop
 * buttons open other screens chosen by item type. A lazily built TaskDialogHelper is shown at the
 * end of initView and dismissed by a tap on the parent container.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.R
import com.briralia.handshop.activity.SpreadShopActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.ext.fixedSize
import com.briralia.handshop.ext.setStatusBarColorIfYCMainActivity
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.ForegroundNotification
import com.briralia.handshop.helper.HomeFloatTipsHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.home.StaffDataOverview
import com.briralia.handshop.modle.home.StaffNotice
import com.briralia.handshop.modle.live.StaffHomeLiveResp
import com.briralia.handshop.task.StaffTaskCenterFra
import com.briralia.handshop.task.TaskCenterFragment
import com.briralia.handshop.task.helper.TaskDialogHelper
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.home.StaffCommissionView
import com.briralia.handshop.view.home.StaffHomeStatisticsView
import com.briralia.handshop.view.home.StaffLivingPromoteView
import com.briralia.handshop.view.home.StaffRankingOverView
import com.briralia.handshop.view.home.StaffReplacePlaceOrderView
import com.briralia.handshop.view.home.StaffToLivePromoteView
import com.briralia.handshop.vm.StaffHomeVM
import com.briralia.handshop.vm.base.AppLiveData
import org.json.JSONObject

class StaffHomeFragment : BasiVmFragment<StaffHomeVM>() {

    /**
     * Built on first access, which is the toShow call at the end of initView. It needs content to
     * be inflated by then, because it looks up the parent and content containers there.
     */
    val dialogHelper by lazy {
        TaskDialogHelper(
            requireActivity(),
            childFragmentManager,
            lifecycle,
            content.findViewById(R.id.fragment_parent),
            content.findViewById(R.id.fragment_content),
        )
    }

    /**
     * Observers are registered before any data arrives, so results from the loadData call in
     * onResume reach views that are already wired up.
     */
    override fun initView() {

        initFunRecyclerView(
            requireView().findViewById(R.id.recyclerViewPromoteGetCustomers),
            mViewModel!!.promoteGetCustomersLiveData
        )

        initNoticeRecyclerView(
            requireView().findViewById(R.id.recyclerNoticeList),
            mViewModel!!.noticeLiveData
        );

        initStaffCommission();

        initLiveActive();

        replacePlaceOrder()

        // A null list is passed to updateBanner unchanged, so that view decides what an empty
        // banner shows.
        mViewModel!!.boosListLiveData.appObserve(this, object :
            AppLiveData.AppObserver<List<SpreadShopInfo>>() {
            override fun fire(t: List<SpreadShopInfo>?) {
                requireView().findViewById<StaffCommissionView>(R.id.staffCommissionView)
                    .updateBanner(t)
            }
        })

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setEnableLoadMore(false)

        // Pull-to-refresh reloads the view model and tells the ranking and statistics views to
        // reload. The spinner is then closed at once instead of waiting for the observers to fire.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                mViewModel?.loadData()
                requireView().findViewById<StaffRankingOverView>(R.id.staffRankingOverView)
                    .refresh();
                requireView().findViewById<StaffHomeStatisticsView>(R.id.staffHomeStatisticsView)
                    .finishLoadData()

                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishRefresh();
            }


        //------------begin bindListen----
        ViewUtils.setOnClickListener(
            View.OnClickListener {
                // One listener serves both buttons and matches the clicked view against fresh
                // lookups of each id. Only the shop button also records a click event.
                when (it) {
                    requireView().findViewById<View>(R.id.btnMyShop) -> {
                        SpreadShopActivity.startPromoteShop(requireActivity())
                        ClickEventTrackerHelper.onEvent("my_store")
                    }
                    requireView().findViewById<View>(R.id.btnMyVideoWeChatApp) -> {
                        SpreadShopActivity.startPromoteShopVideoXcx(requireActivity())
                    }
                }
            },
            requireView().findViewById<View>(R.id.btnMyVideoWeChatApp),
            requireView().findViewById<View>(R.id.btnMyShop),
        )
        //------------end bindListen----
        content.findViewById<View>(R.id.fragment_parent).onClick {
            dialogHelper.toDismissDialog()
        }
        dialogHelper.toShow()

    }

    private fun replacePlaceOrder() {
        mViewModel?.replaceOrderLiveData?.appObserve(this, object :
            AppLiveData.AppObserver<Boolean>() {
            // A null value is treated as false, so the switch is only on when the stream delivers
            // true.
            override fun fire(t: Boolean?) {
                requireView().findViewById<StaffReplacePlaceOrderView>(R.id.viewStaffReplacePlaceOrderView)
                    .setSalesHelpOrderSwitch(t ?: false)
            }
        })
    }

    private fun initStaffCommission() {
        mViewModel?.statisticsLiveData?.appObserve(this, object :
            AppLiveData.AppObserver<String>() {
            // Parses the statistics JSON string. For example, {"salesNum":"12","commission":1500}
            // gives salesNum "12", commission 1500 formatted with formatPrice, and promoteNum "0"
            // from its default. A missing commission reads as 0. JSONObject throws on malformed
            // text, and nothing here catches it.
            override fun fire(t: String?) {
                if (t != null) {
                    val data = JSONObject(t.toString())

                    val salesNum = data.optString("salesNum", "0");
                    val commission = data.optLong("commission");
                    val customerNum = data.optString("orgNum");
                    val promoteNum = data.optString("promoteNum", "0");

                    requireView().findViewById<StaffCommissionView>(R.id.staffCommissionView)
                        .setSalesStatistics(salesNum, commission.formatPrice(), promoteNum);
                }
            }
        })
    }

    private fun initLiveActive() {
        mViewModel?.liveActiveLivingData?.appObserve(this, object :
            AppLiveData.AppObserver<StaffHomeLiveResp>() {
            // A successful response, even a null one, goes straight to the living-promotion view.
            override fun fire(t: StaffHomeLiveResp?) {
                requireView().findViewById<StaffLivingPromoteView>(R.id.staffLivingPromoteView)
                    .setLiveInfo(t)
            }

            // On error the view gets null, so a failed request looks the same as having no live
            // data.
            override fun onError(code: Int, msg: String?) {
                requireView().findViewById<StaffLivingPromoteView>(R.id.staffLivingPromoteView)
                    .setLiveInfo(null)
            }
        })

        // Same pattern as the stream above, feeding the upcoming-live promotion view.
        mViewModel?.liveActiveToLiveData?.appObserve(this, object :
            AppLiveData.AppObserver<StaffHomeLiveResp>() {
            override fun fire(t: StaffHomeLiveResp?) {
                requireView().findViewById<StaffToLivePromoteView>(R.id.staffToLivePromoteView)
                    .setLiveInfo(t)
            }

            override fun onError(code: Int, msg: String?) {
                requireView().findViewById<StaffToLivePromoteView>(R.id.staffToLivePromoteView)
                    .setLiveInfo(null)
            }
        })

    }

    /**
     * Binds a function-entry grid to its stream. A click opens the screen for the item's type
     * through CheckFunctionAuthorityHelper, then records that type's last update time in the view
     * model.
     */
    private fun initFunRecyclerView(
        recyclerView: RecyclerView,
        liveData: AppLiveData<List<StaffDataOverview>>,
    ) {
        recyclerView.fixedSize()
        val menuAdapter = MyAdapter()
        menuAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as StaffDataOverview
            CheckFunctionAuthorityHelper.startStaffJump(requireActivity(), item.type)
            mViewModel!!.setLastUpdateTime(item.type)
        }
        recyclerView.setAdapter(menuAdapter)
        liveData.appObserve(this, object : AppLiveData.AppObserver<List<StaffDataOverview>>() {
            // A null list is ignored, so the previous items and visibility stay. Any non-null
            // list, even an empty one, makes the list visible again after an earlier error hid it.
            override fun fire(t: List<StaffDataOverview>?) {
                if (null != t) {
                    recyclerView.visibility = View.VISIBLE;
                    menuAdapter.setNewData(t)
                }
            }

            // An error hides the whole list, not just its items.
            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                recyclerView.visibility = View.GONE;
            }
        })
    }

    inner class MyAdapter :
        BaseQuickAdapter<StaffDataOverview, BaseViewHolder>(R.layout.item_staff_fun, null) {

        /**
         * Rows are recycled, so every branch sets visibility on the corner mark and the top-right
         * label explicitly. Otherwise a reused row could keep another item's badge.
         */
        override fun convert(helper: BaseViewHolder, item: StaffDataOverview) {
            ImageProxy.with(this@StaffHomeFragment.activity)
                .prepareLoad(item.logo, R.drawable.ic_default_color)
                .into(helper.itemView.findViewById<ImageView>(R.id.ivFunIcon))
            helper.itemView.findViewById<TextView>(R.id.tvName).text = item.name;
            helper.itemView.findViewById<TextView>(R.id.tvSubTitle).text = item.subTitle;

            // A count of 0 or less hides the mark. A count of 3 shows "3".
            if (item.cornerMarkerCount > 0) {
                helper.itemView.findViewById<TextView>(R.id.tvCornerMark)
                    .setText(item.cornerMarkerCount.toString())
                helper.itemView.findViewById<TextView>(R.id.tvCornerMark).visibility =
                    View.VISIBLE;
            } else {
                helper.itemView.findViewById<TextView>(R.id.tvCornerMark).visibility = View.GONE;
            }

            // Only types 4 and 6 carry a top-right label, shown according to isActivityOngoing and
            // isLiving respectively. All other types hide it.
            when (item.type.toInt()) {
                4 -> {
                    helper.itemView.findViewById<ImageView>(R.id.ivRightTopLable)
                        .visibility = item.isActivityOngoing.getVisible();
                    helper.itemView.findViewById<ImageView>(R.id.ivRightTopLable)
                        .setImageResource(R.drawable.activity_ing);
                }
                6 -> {
                    helper.itemView.findViewById<ImageView>(R.id.ivRightTopLable)
                        .visibility = item.isLiving.getVisible();
                    helper.itemView.findViewById<ImageView>(R.id.ivRightTopLable)
                        .setImageResource(R.drawable.live_ing)
                }
                else -> {
                    helper.itemView.findViewById<ImageView>(R.id.ivRightTopLable).visibility =
                        View.GONE;
                }
            }
        }
    }

    /**
     * Binds the notice list. Notice types 1 to 4 each open their own destination, and any other
     * type does nothing when clicked.
     */
    private fun initNoticeRecyclerView(
        recyclerView: RecyclerView,
        liveData: AppLiveData<List<StaffNotice>>,
    ) {
        recyclerView.fixedSize()

        val noticeAdapter = NoticeAdapter()
        noticeAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as StaffNotice
            when (data.type.toInt()) {
                1 -> {
                    //任务
                    StaffTaskCenterFra::class.java.startCommon(
                        requireActivity(),
                        TaskCenterFragment.obtainBundle(
                            isStaff = true,
                            processingType = null
                        )
                    )
                }
                2 -> {
                    //公告
                    WebActivity.start(
                        activity,
                        WebUrlHelper.getAnnouncementListUrl(false),
                        true
                    )
                }
                3 -> {
                    //直播
                    BossLiveTabFragment::class.java.startWithSampleAct(
                        requireActivity()
                    )
                }
                4 -> {
                    //活动
                    PromotePlanActivitysFragment.start(this.requireActivity())
                }
            }
        }

        recyclerView.setAdapter(noticeAdapter)
        liveData.appObserve(this, object : AppLiveData.AppObserver<List<StaffNotice>>() {
            // Any non-null list, including an empty one, reveals the notice container. Nothing in
            // this method hides it again, including on error.
            override fun fire(t: List<StaffNotice>?) {
                if (null != t) {
                    requireView().findViewById<QMUIRoundLinearLayout>(R.id.layoutNotice)
                        .visibility = View.VISIBLE;
                    noticeAdapter.setNewData(t)
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        })

    }

    inner class NoticeAdapter :
        BaseQuickAdapter<StaffNotice, BaseViewHolder>(R.layout.item_system_notice, null) {

        /**
         * The when expression both sets the action text in tvNext and returns the type label as
         * its last value. An unknown type gets an empty label and leaves tvNext untouched.
         */
        override fun convert(helper: BaseViewHolder, item: StaffNotice) {
            val textView = helper.itemView.findViewById<CustomBgButton>(R.id.tvNoticeType)
            val type = item.type.toInt();
            textView.text = when (type) {
                4 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvNext).text = "去转发"
                    "活动"
                }
                3 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvNext).text = "去转发"
                    "直播"
                }
                2 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvNext).text = "去查看"
                    "公告"
                }
                1 -> {
                    helper.itemView.findViewById<TextView>(R.id.tvNext).text = "去完成"
                    "任务"
                }
                else -> {
                    ""
                }
            }
            // The title is rendered as HTML rather than plain text.
            ViewUtils.setHtmlText(
                helper.itemView.findViewById<TextView>(R.id.tvNoticeContent),
                item.title
            )
        }
    }

    /**
     * Switches the status bar back to light mode when this screen stops being in front.
     */
    override fun onPause() {
        super.onPause()
        StatusBarUtil.setLightMode(activity);
    }

    /**
     * Each resume reloads all home data through loadData and sets the status bar to dark mode.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColorIfYCMainActivity(this, false)

        mViewModel?.loadData()
        StatusBarUtil.setDarkMode(activity);

        // The moment red-dot info is only flushed when the host is YCMainActivity and this
        // fragment is its current page.
        if (activity is YCMainActivity &&
            (activity as YCMainActivity).isCurrentFragment(this@StaffHomeFragment)
        ) {
            ForegroundNotification.instance.flushMomentRedInfo()
        }
        // The float-tip stream is tied to this fragment's lifecycle through lifecycleNor, so each
        // resume starts a subscription that the lifecycle bounds.
        HomeFloatTipsHelper.showTaskFloatView(this)
            .lifecycleNor(this.lifecycle)
            .subscribe()
    }

    /**
     * The base fragment inflates this layout. Every view id looked up above must exist in it.
     */
    override fun layoutId() = R.layout.fragment_staff_home

    /**
     * The base fragment creates mViewModel from this class, and the !! uses above depend on it
     * having done so before initView runs.
     */
    override fun viewModelClass(): Class<out StaffHomeVM> = StaffHomeVM::class.java

}
