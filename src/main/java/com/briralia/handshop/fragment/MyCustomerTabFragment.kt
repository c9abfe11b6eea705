/*
 * Shows a shop's promotion statistics and a sortable, searchable list of its downstream merchants,
 * with every reload driven by the request state inherited from CustomerListFragment. initView
 * picks the default date range and passes it to updateData. updateData writes that range into
 * statisticsReqData, then fetches both the summary panel and page 1 of the list. After that, the
 * date popup, the pull-to-refresh listener, the sortable header and the search box each change
 * statisticsReqData, reqData or keyWord and then reload from page 1, so the list and the summary
 * always reflect the current filters.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView
import com.briralia.handshop.R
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
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.Res.ClientInfo
import com.briralia.handshop.modle.Res.ShopStatisticsData
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.CustomHorizontalScrollView
import com.briralia.handshop.view.popwindow.PopupMenu
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MyCustomerTabFragment : CustomerListFragment() {
    companion object {
        /**
         * Header column widths in dp, looked up by adapter position. The five entries pair
         * one-to-one with the five header items in initView, so adding a header item without a
         * width here would throw an index error when it is bound.
         */
        val columnWidths = arrayOf(73, 73, 73, 120, 150)

        //员工数排序
        const val SORT_BY_STAFF_AMOUNT = 1
        //客户数排序
        const val SORT_BY_CUSTOMER_AMOUNT = 2
        //订单数排序
        const val SORT_BY_ORDER_AMOUNT = 3
    }

    /**
     * The date choices offered by the filter popup; initView selects the entry at the same default
     * position, so the popup and the first load start from the same range.
     */
    val popupMenuList = MyCustomerFragment.createDateSelectItem(MyCustomerFragment.defaultDatePos)

    /**
     * Treats the first and second ids of the chosen item as start and end time. If ids is null,
     * both times become null and no date range is applied. The statistics fetch and the page-1
     * list load run before isInit is set.
     */
    fun updateData(item: PopupMenu.LongPopupGroupMenuItem) {
        view?.findViewById<TextView>(R.id.btnDateFilter)?.text = item.name
        statisticsReqData.startTime = item.ids?.get(0)
        statisticsReqData.endTime = item.ids?.get(1)
        loadStatisticsData()
        loadData(1)
        isInit = true
    }

    /**
     * The request is tied to the fragment lifecycle. On error, an empty ShopStatisticsData is
     * rendered so the panel still shows its four cells instead of stale figures.
     */
    fun loadStatisticsData() {
        HttpApiService.api.getPromoteShopData(statisticsReqData)
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<ShopStatisticsData>() {
                override fun onSucceed(data: ShopStatisticsData) = updateStatisticsData(data)
                override fun onError(code: Int, msg: String?) = updateStatisticsData(ShopStatisticsData())
            })
    }

    /**
     * Rebuilds the panel with four cells: shop count, customers, orders and sales total. Each
     * figure is converted with toInt before display.
     */
    fun updateStatisticsData(data: ShopStatisticsData) {
        val dataHelper = LinearyListHelper<MenuItem>(view?.findViewById(R.id.layoutStatistics))

        val statisticsData = arrayListOf(
            MenuItem().setName(shopName).setAmount(data.orgNum.toInt()),
            MenuItem().setName("客户").setAmount(data.customerNum.toInt()),
            MenuItem().setName("订单").setAmount(data.orderNum.toInt()),
            MenuItem().setName("销售总额").setAmount(data.orderAmount.toInt())
        )

        // For each cell, the amount becomes the large title and the label becomes the description.
        dataHelper.addNewItems(R.layout.item_statistics, statisticsData, { helper, view, item, index ->

            view.findViewById<TextView>(R.id.tvTitle).text = TextSpanHelper.newInstance()
                .append(item.amount.toString(), TextSpanHelper.createTextSizeSpan(19))
                .build()

            view.findViewById<QMUISpanTouchFixTextView>(R.id.tvDesc).text = item.name

            // Adds a weight-1 filler view after every cell except the last. With four cells,
            // separators follow indices 0, 1 and 2 only. The !! assumes addNewItems has filled
            // helper.data.
            if (index < helper.data!!.size - 1) {
                val lineView = View(requireContext())
                lineView.layoutParams = LinearyListHelper.createLayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f
                )
                helper.appendItem(lineView)
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Set on every resume and replaces the previous listener, so a pull refresh always reloads
        // both the summary and page 1.
        refreshLayout.setOnRefreshListener {
            loadStatisticsData()
            loadData(pageIndex = 1)
        }
    }

    /**
     * Throws if the parent is not a MyCustomerFragment or its orgExtConfigInfo is still null; "商户"
     * is passed as the fallback name.
     */
    val shopName: String
        get() = (parentFragment as MyCustomerFragment).orgExtConfigInfo!!.getDisplayShopName("商户")

    override fun layoutId(): Int {
        return R.layout.layout_my_customer_tab
    }

    override fun initView() {
        super.initView()

        // Runs after super.initView so the views it writes to exist; this call performs the first
        // data load.
        updateData(popupMenuList[MyCustomerFragment.defaultDatePos])

        //统计布局
        view?.findViewById<QMUILinearLayout>(R.id.layoutStatisticInfo)
            ?.setRadiusAndShadow(DesityUtil.dip2px(8F), DesityUtil.dip2px(6F), 0.52F)
        (view?.findViewById<LinearLayout>(R.id.layoutStatistics)?.layoutParams as LinearLayout.LayoutParams).apply {
            bottomMargin = DesityUtil.dip2px(25F)
        }

        //邀请商户按钮
        view?.findViewById<CustomBgButton>(R.id.btnInvite)?.setOnClickListener {
            SpreadShopActivity.startInviteShop(requireActivity())
        }

        //提示
        view?.findViewById<ImageView>(R.id.btnTips)?.setOnClickListener {
            SimpleDialog.buildConfirmDialog(
                "邀请商户",
                "邀请商户，即发展有独立主体的商户，如发展代理商/合伙人/机构/异业联盟商等。商户也可拥有自己的独立小程序、独立店铺以及开通独立支付。",
                "我知道了",
                null,
                activity
            ).show(activity)
        }

        //更多详情
        ViewUtils.setGone(view?.findViewById(R.id.btnMoreDetails))

        //筛选日期
        view?.findViewById<TextView>(R.id.btnDateFilter)?.setOnClickListener {
            // Each selection from the popup goes through updateData, so the label, date range and
            // both loads stay in step.
            PopupMenu(requireContext(), popupMenuList).rxShowAlignRight(requireView().findViewById(R.id.btnDateFilter))
                .lifecycleNor(lifecycle)
                .subscribe(object : Observer<PopupMenu.LongPopupGroupMenuItem> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(selectedItem: PopupMenu.LongPopupGroupMenuItem) {
                        updateData(selectedItem)
                    }
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
        }

        //表头
        val menuList = arrayListOf(
            SortMenuItem("员工数", SORT_BY_STAFF_AMOUNT, 2),
            SortMenuItem("客户", SORT_BY_CUSTOMER_AMOUNT, 2),
            SortMenuItem("订单", SORT_BY_ORDER_AMOUNT, 2),
            SortMenuItem("是否开通支付"),
            SortMenuItem("是否开通独立小程序"),
        )
        view?.findViewById<TextView>(R.id.tvStatisticsTitle)?.text = "业绩统计"
        view?.findViewById<TextView>(R.id.tvInviteInfo)?.text = "邀请" + shopName + " 发展商户成为下游"
        view?.findViewById<TextView>(R.id.tvLeftTitle)?.text = shopName
        requireView().findViewById<RecyclerView>(R.id.rvScrollTitle).run {
            layoutManager = LinearLayoutManager(this@MyCustomerTabFragment.context).apply { orientation = RecyclerView.HORIZONTAL }
            adapter = AdapterHelper.createAdapter<SortMenuItem>(R.layout.item_sort, menuList) { helper, item ->
                helper.itemView.layoutParams.width = DesityUtil.dip2px(columnWidths[helper.adapterPosition])
                helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title

                ViewUtils.setVisible(helper.itemView.findViewById<ImageView>(R.id.ivRight), !DataUtil.isZero(item.sortField))

                // Recomputed on every bind from reqData, so only the column matching the active
                // sortField shows a direction and every other column falls back to the neutral
                // icon.
                item.sortType = if (DataUtil.equals(item.sortField, reqData.sortField)) reqData.sortType else null
                when {
                    DataUtil.equals(item.sortType, 2) ->
                        helper.itemView.findViewById<ImageView>(R.id.ivRight).setImageResource(R.drawable.ic_sec_kill_activity_sale_desc)

                    DataUtil.equals(item.sortType, 1) ->
                        helper.itemView.findViewById<ImageView>(R.id.ivRight).setImageResource(R.drawable.ic_sec_kill_activity_sale_asc)

                    else ->
                        helper.itemView.findViewById<ImageView>(R.id.ivRight).setImageResource(R.drawable.ic_sec_kill_activity_sale_order)
                }
            }?.apply {
                // Toggles direction: a sortType of 2 becomes 1, and 1 or null becomes 2. For
                // example, the first click on 客户 sets sortField 2 and sortType 2, and a second
                // click sets sortType 1.
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as SortMenuItem
                    if (DataUtil.isZero(item.sortField)) return@setOnItemClickListener

                    reqData.sortField = item.sortField
                    reqData.sortType = when {
                        DataUtil.equals(item.sortType, 2) -> 1
                        DataUtil.equals(item.sortType, 1) -> 2
                        else -> 2
                    }

                    // Rebinding every header lets the bind step clear the arrow on the previously
                    // sorted column.
                    adapter.notifyDataSetChanged()
                    loadData(pageIndex = 1)
                }
            }
        }

        // Links the header's horizontal scroll view with the list's RecyclerView so the columns
        // scroll together.
        HorizontalScrollAdapterHelper.initScroll(
            adapter as HorizontalScrollAdapter<Any, Any>,
            requireView().findViewById<CustomHorizontalScrollView>(R.id.scrollTitle),
            recycleView
        )

        adapter.setOnItemChildClickListener { _, view, position ->
            val info = adapter.getItem(position) as ClientInfo
            when (view.id) {
                // Opens the clicked client's record page, built from that client's orgId.
                com.briralia.sswb.R.id.itemLayout -> WebActivity.start(activity, WebUrlHelper.getClientRecordUrl(info.orgId), "客户")
            }
        }

        //搜索操作
        object : SearchHelper() {
            override fun startUploadImage() {}
            override fun startImageSearch(imgFingerprints: MutableList<String>) {}
            override fun uploadImageError() {}
            override fun startSearch(keyWord: String) {
                super.startSearch(keyWord)

                // An empty query becomes null so the list reload applies no keyword filter.
                this@MyCustomerTabFragment.keyWord = if (TextUtils.isEmpty(keyWord)) null else keyWord
                loadData(pageIndex = 1)
            }
        }.init(
            view?.findViewById(R.id.etSearch),
            null,
            null,
            view?.findViewById(R.id.btnClear),
            requireActivity()
        )

    }

    fun updateBanner() {}

}
