/*
 * Shows a list of distributors with a summary panel of four totals over a chosen date range, plus
 * sortable column headers, search, invite actions and approve/refuse buttons. Picking a date range
 * in updateData writes start and end times into statisticsReqData, reloads the totals through
 * updateStatisticsData and reloads list page 1. Header clicks write the sort field and direction
 * into the inherited reqData, search writes keyWord, and each then reloads page 1. updateBanner
 * shows or hides the details button based on a permission flag from the server, and
 * pull-to-refresh repeats all three loads.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.MyStaffActivity
import com.briralia.handshop.activity.SpreadShopActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.adapter.HorizontalScrollAdapter
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.helper.HorizontalScrollAdapterHelper
import com.briralia.handshop.helper.LinearyListHelper
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.modle.StaffStatisticsData
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.CustomHorizontalScrollView
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.popwindow.PopupMenu

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * List fragment for distributors; reqData, keyWord, adapter, recycleView, refreshLayout and
 * loadData come from StaffListFragment.
 */
class MyStaffTabFragment : StaffListFragment() {

    companion object {
        /**
         * Header column widths in dp, indexed by adapter position. There are eight entries of 73
         * because the sort header has at most eight columns (seven, plus one more when
         * twoDistrSwitch is on).
         */
        val columnWidths = Array(size = 8) { 73 }
    }

    /**
     * Date-range choices for the filter popup; initView applies the entry at defaultDatePos as the
     * starting range.
     */
    val popupMenuList = MyCustomerFragment.createDateSelectItem(MyCustomerFragment.defaultDatePos)

    /**
     * Applies a date-range choice: ids[0] becomes the start time and ids[1] the end time, or both
     * become null when ids is null. The statistics and list page 1 are then reloaded, and isInit
     * is set only after both requests are issued.
     */
    fun updateData(item: PopupMenu.LongPopupGroupMenuItem) {
        requireView().findViewById<TextView>(R.id.btnDateFilter).text = item.name
        statisticsReqData.startTime = item.ids?.get(0)
        statisticsReqData.endTime = item.ids?.get(1)
        updateStatisticsData()
        loadData(1)
        isInit = true
    }

    fun updateStatisticsData() {
        // Posts statisticsReqData as a map and tied to the lifecycle, so it must run after the
        // date fields are set.
        HttpApiService.api.getShopStaffPerformance(JacksonUtil.objectToMap(statisticsReqData))
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode) {
                    // Parses the raw JSON into StaffStatisticsData; each count is turned to an Int
                    // for display.
                    val staffStatisticsData = JacksonUtil.readValue(data.toString(), StaffStatisticsData::class.java)
                    val linearyListHelper = LinearyListHelper<MenuItem>(requireView().findViewById<LinearLayout>(R.id.layoutStatistics))
                    linearyListHelper.addNewItems(R.layout.item_statistics, mutableListOf(
                        MenuItem().setName("分销员").setAmount(staffStatisticsData.salesNum.toInt()),
                        MenuItem().setName("推广次数").setAmount(staffStatisticsData.shareNum.toInt()),
                        MenuItem().setName("推广访客").setAmount(staffStatisticsData.visitNum.toInt()),
                        MenuItem().setName("推广订单").setAmount(staffStatisticsData.orderNum.toInt())
                    )) { helper, view, item, index ->

                        view.findViewById<TextView>(R.id.tvTitle).text = TextSpanHelper.newInstance()
                                .append(item.amount.toString(), TextSpanHelper.createTextSizeSpan(19))
                                .build()
                        view.findViewById<QMUISpanTouchFixTextView>(R.id.tvDesc).text = item.name
                        // A divider is added after every item except the last, so the four totals
                        // get three dividers between them.
                        if (index < helper.data!!.size - 1) {
                            val dividerView = View(requireContext())
                            dividerView.layoutParams = LinearyListHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                            helper.appendItem(dividerView)
                        }
                    }
                }
            })
    }

    fun updateBanner() {
        HttpApiService.api.allLevelDataPermission()
            .lifecycleRequest(lifecycle)
            .subscribe {
                // The permission field is read as an int and tested with DataUtil.isYes; the
                // details button is shown only when that test passes.
                val isPermission = DataUtil.isYes(it.data.get("permission").asInt())
                ViewUtils.setVisible(view?.findViewById<View>(R.id.btnMoreDetails), isPermission)
                // With permission, the panel's bottom margin becomes 0, replacing the 25dp that
                // initView sets.
                if (isPermission) {
                    (requireView().findViewById<LinearLayout>(R.id.layoutStatistics).layoutParams as LinearLayout.LayoutParams).bottomMargin = DesityUtil.dip2px(if (isPermission) 0f else 25f)
                }
            }
    }

    override fun initView() {
        super.initView()
        updateBanner()
        // Loads the default date range, which starts both the statistics request and the first
        // list page.
        updateData(popupMenuList[MyCustomerFragment.defaultDatePos])
        requireView().findViewById<QMUILinearLayout>(R.id.layoutStatisticInfo).setRadiusAndShadow(DesityUtil.dip2px(8f), DesityUtil.dip2px(6f), 0.52f)

        requireView().findViewById<CustomBgButton>(R.id.btnInvite).setOnClickListener {
            SpreadShopActivity.startInviteStaff(requireActivity())
        }

        requireView().findViewById<RoundButton>(R.id.btnMoreDetails).setOnClickListener {
            // Opens the performance details web page for the current user's org id.
            WebActivity.start(activity, WebUrlHelper.getStaffDetailDataUrl(AccountHelper.getUser().orgId), "销售业绩统计")
        }
        (requireView().findViewById<LinearLayout>(R.id.layoutStatistics).layoutParams as LinearLayout.LayoutParams).bottomMargin = DesityUtil.dip2px(25f)
        requireView().findViewById<TextView>(R.id.btnDateFilter).setOnClickListener {
            // Shows the date popup aligned to the right of the filter button; each item chosen is
            // applied through updateData.
            PopupMenu(requireContext(), popupMenuList)
                .rxShowAlignRight(requireView().findViewById<View>(R.id.btnDateFilter))
                .lifecycleNor(lifecycle)
                .subscribe(object : Observer<PopupMenu.LongPopupGroupMenuItem> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(item: PopupMenu.LongPopupGroupMenuItem) {
                        updateData(item)
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                })
        }

        requireView().findViewById<ImageView>(R.id.btnTips).setOnClickListener {
            SimpleDialog.buildConfirmDialog(
                "邀请分销员",
                "邀请分销员，即通过发展好友或个人成为下级分销员，可躺赚下级分销员推广订单的二级返佣佣金。发展更多的分销员，躺赚更多。",
                "我知道了",
                null,
                activity
            ).show(activity)
        }

        // Sort columns with their server sort-field codes 1 to 7; the order here is the on-screen
        // header order.
        val sortMenuList = mutableListOf<SortMenuItem>(
            SortMenuItem("推广次数", 1),
            SortMenuItem("推广访客", 2),
            SortMenuItem("推广订单", 3),
            SortMenuItem("售卡", 4),
            SortMenuItem("报名", 5),
            SortMenuItem("留资", 6),
            SortMenuItem("浏览", 7)
        )

        if (AccountHelper.getUser().twoDistrSwitch.isTrue()) {
            // The commission column (field 11) goes in at index 0 and shifts the others right,
            // giving eight columns to match columnWidths.
            sortMenuList.add(0, SortMenuItem("贡献佣金", 11))
        }

        requireView().findViewById<TextView>(R.id.tvLeftTitle).text = "分销员"
        requireView().findViewById<TextView>(R.id.tvStatisticsTitle).text = "下级分销员业绩统计"
        // The tips icon, and its explanation dialog, is only reachable when twoDistrSwitch is on.
        requireView().findViewById<ImageView>(R.id.btnTips).visibility = AccountHelper.getUser().twoDistrSwitch.isTrue().visible
        requireView().findViewById<TextView>(R.id.tvInviteInfo).text = if (AccountHelper.getUser().twoDistrSwitch.isTrue()) "邀请分销员 躺赚下级分佣" else "邀请分销员"

        requireView().findViewById<RecyclerView>(R.id.rvScrollTitle).also {
            it.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            it.adapter = AdapterHelper.createAdapter<SortMenuItem>(R.layout.item_sort, sortMenuList) { vh, item ->
                vh.itemView.layoutParams.width = DesityUtil.dip2px(columnWidths[vh.adapterPosition])
                vh.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
                // Only the column whose field matches reqData.sortField keeps a direction; every
                // other column is reset to null so it shows the neutral icon.
                item.sortType = if (DataUtil.equals(item.sortField, reqData.sortField)) reqData.sortType else null
                vh.itemView.findViewById<ImageView>(R.id.ivRight).setImageResource(when {
                    DataUtil.equals(item.sortType, 2) -> R.drawable.ic_sec_kill_activity_sale_desc
                    DataUtil.equals(item.sortType, 1) -> R.drawable.ic_sec_kill_activity_sale_asc
                    else -> R.drawable.ic_sec_kill_activity_sale_order
                })
            }?.apply {
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as SortMenuItem
                    // Clicking a column makes it the sort field. A column with no direction starts
                    // at 2 and then alternates 2, 1, 2 on later clicks.
                    reqData.sortField = item.sortField
                    // Toggle between descending (2) and ascending (1); anything else starts descending
                    reqData.sortType = when {
                        DataUtil.equals(item.sortType, 2) -> 1
                        DataUtil.equals(item.sortType, 1) -> 2
                        else -> 2
                    }
                    // A full rebind is needed so the previously sorted column loses its arrow
                    // through the reset done in the bind block.
                    adapter.notifyDataSetChanged()
                    loadData(1)
                }
            }
        }

        // Passes the list adapter, the header scroll view and the list RecyclerView together to
        // HorizontalScrollAdapterHelper.initScroll.
        HorizontalScrollAdapterHelper.initScroll(adapter as HorizontalScrollAdapter<Any, Any>, requireView().findViewById<CustomHorizontalScrollView>(R.id.scrollTitle), recycleView)

        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val staffInfo = adapter.getItem(position) as StaffInfo
            when (view.id) {
                com.briralia.sswb.R.id.btnAgree, com.briralia.sswb.R.id.btnRefuse -> {
                    // Refuse sends status 2 and agree sends 1; a successful update reloads page 1
                    // so the row shows its new state.
                    MyStaffActivity.MyStaffFragment.updateStaffStatus(staffInfo.id, staffInfo.orgId, if (view.id == com.briralia.sswb.R.id.btnRefuse) 2 else 1)
                        .lifecycleNor(lifecycle)
                        .subscribe(object : BaseObserver<Boolean>(context, true, true) {
                            override fun fire(data: Boolean?) {
                                loadData(1)
                            }
                        })
                }
            }
        }
        object : SearchHelper() {
            override fun startImageSearch(imgFingerprints: MutableList<String>) {

            }

            override fun startSearch(keyWord: String) {
                super.startSearch(keyWord)
                // An empty keyword is stored as null, which removes the search filter before page
                // 1 is reloaded.
                this@MyStaffTabFragment.keyWord = if (TextUtils.isEmpty(keyWord)) null else keyWord
                loadData(1)
            }

            override fun startUploadImage() {}
            override fun uploadImageError() {}
        }.init(requireView().findViewById<EditText>(R.id.etSearch), null, null, requireView().findViewById<View>(R.id.btnClear), requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // The refresh listener is set again on every resume. A pull refreshes the totals, list
        // page 1 and the permission-driven banner, but not the sort or date settings.
        refreshLayout.setOnRefreshListener {
            updateStatisticsData()
            loadData(1)
            updateBanner()
        }
    }

    override fun layoutId(): Int {
        // Reuses the customer-tab layout; initView overwrites its titles and invite text for
        // distributors.
        return R.layout.layout_my_customer_tab
    }
}
