/*
 * Shows a paged table of live-stream promotion statistics, listed either by promoting staff or by
 * relaying merchants, as chosen by the "type" argument. newInstance stores the type; initView
 * reads it, wires row expand and collapse, adds a footer once and turns off pull-to-refresh.
 * loadData picks the endpoint from type and asks for 20 rows of one page for the live id held in
 * the activity-scoped LiveStatisticsVM. The first page gets a header row and an optional summary
 * row; every page adds one row per entry of its "page" array. The rows go to refreshing, and
 * failures go to refreshingFail.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.adapter.LiveDataStatisticsFormAdapter
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.ItemLiveStatistics
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.inflate
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.vm.LiveStatisticsVM

class LiveDataStatisticsContentFragment : ListViewFragment<Any, IPresenter<Any>>() {

    companion object {

        /**
         * The type goes under the "type" key because initView reads it through requireArguments,
         * which throws if the fragment was built without arguments.
         */
        fun newInstance(type: Int): LiveDataStatisticsContentFragment {
            return LiveDataStatisticsContentFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }

        /**
         * Only TYPE_RELAY selects the client endpoint in loadData, while only TYPE_STAFF_PROMOTE
         * selects the staff column labels and name field.
         */
        const val TYPE_STAFF_PROMOTE = 1
        const val TYPE_RELAY = 2

    }


    /**
     * Stays 0 until initView copies it from the arguments.
     */
    var type = 0
    /**
     * Stops a second footer from being set if initView runs again on the same instance.
     */
    private var footerAdded = false

    private val liveStatisticsVM: LiveStatisticsVM by activityViewModels()

    override fun initView() {
        super.initView()
        type = requireArguments().getInt("type")
        // Only taps on btnExpand toggle a row. A null item counts as not expanded, so that row is
        // expanded.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ItemLiveStatistics?
            if (view.id == com.briralia.sswb.R.id.btnExpand) {
                if (item?.isExpanded == true) {
                    adapter.collapse(position)
                } else {
                    adapter.expand(position)
                }
            }

        }
        addFooter()
        // Pull-to-refresh is off, and content stays usable during loading and refreshing.
        refreshLayout.run {
            setEnableRefresh(false)
            setDisableContentWhenLoading(false)
            setDisableContentWhenRefresh(false)
        }
    }

    private fun addFooter() {
        if (!footerAdded) {
            // The cast needs the layout's root to be a TextView. The text embeds the shop URL from
            // AppChannelConfig.
            val footerView = R.layout.footer_live_data_statistics_content.inflate(content) as TextView
            footerView.text = "更多直播数据请登录商户后台查看或导出表格\n商户后台地址：${AppChannelConfig.shopUrl()}"
            adapter.setFooterView(footerView)
            footerAdded = true
        }
    }

    override fun refreshing(list: List<*>?) {
        super.refreshing(list)
    }

    /**
     * Reloads whatever page pageIndex currently holds.
     */
    fun loadData() {
        loadData(pageIndex)
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)

        // TYPE_RELAY maps to clientPromote. Any other value, including the default 0, maps to
        // staffPromote.
        val url = StringBuffer(Config.dataBaseUrl).append(
            if (type == TYPE_RELAY) "/app/org/live/data/v2/clientPromote"
            else "app/org/live/data/v2/staffPromote"
        ).toString()

        // Requests page pageIndex with a page size of 20 for the live id taken from the shared
        // view model.
        HttpApiService.api.getPromoteStatisticsData(url, liveStatisticsVM.liveId, 20, pageIndex)
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode) {
                    val list = ArrayList<Any>()
                    val json = data.getJsonObject()
                    // Header and summary are built only for page 1, so later pages add data rows
                    // only.
                    if (pageIndex == 1) {
                        // The first column's label depends on whether type is TYPE_STAFF_PROMOTE;
                        // the other four labels are fixed.
                        val title = ItemLiveStatistics()
                            .setItemType(LiveDataStatisticsFormAdapter.ITEM_TYPE_COLUMN_TITLE)
                            .setColumn0(TextSpanHelper.createSpanText((type == TYPE_STAFF_PROMOTE).judge("推广员工数", "推广商户"), 13f, ColorUtil.getColor(R.color.gray_888888)))
                            .setColumn1(TextSpanHelper.createSpanText("推广次数", 13f, ColorUtil.getColor(R.color.gray_888888)))
                            .setColumn2(TextSpanHelper.createSpanText("用户数", 13f, ColorUtil.getColor(R.color.gray_888888)))
                            .setColumn3(TextSpanHelper.createSpanText("浏览数", 13f, ColorUtil.getColor(R.color.gray_888888)))
                            .setColumn4(TextSpanHelper.createSpanText("订单", 13f, ColorUtil.getColor(R.color.gray_888888)))
                        list.add(title)
                        // The summary row is added only when the response has a "summary" object.
                        // Missing fields come through optString.
                        json.optJSONObject("summary")?.also { summary ->
                            val item = ItemLiveStatistics().setItemType(LiveDataStatisticsFormAdapter.ITEM_TYPE_COLUMN_DATA)
                                .setColumn0(TextSpanHelper.createSpanText("汇总", 13f, ColorUtil.getColor(R.color.black)))
                                .setColumn1(TextSpanHelper.createSpanText(summary.optString("promoteNum"), 13f, ColorUtil.getColor(R.color.black)))
                                .setColumn2(TextSpanHelper.createSpanText(summary.optString("userNum"), 13f, ColorUtil.getColor(R.color.black)))
                                .setColumn3(TextSpanHelper.createSpanText(summary.optString("viewNum"), 13f, ColorUtil.getColor(R.color.black)))
                                .setColumn4(TextSpanHelper.createSpanText(summary.optString("orderNum"), 13f, ColorUtil.getColor(R.color.black)))
                            list.add(item)
                        }
                    }
                    // Each array element becomes an object. With no "page" array no data rows are
                    // added, so page 1 may hold only the header and summary.
                    json.optJSONArray("page")?.let { array ->
                        (0 until array.length()).map { array.get(it).getJsonObject() }
                    }?.forEach {
                        val item = ItemLiveStatistics().setItemType(LiveDataStatisticsFormAdapter.ITEM_TYPE_COLUMN_DATA)
                            .setIconUrl(it.optString("logo"))
                            .setColumn0(TextSpanHelper.createSpanText(it.optString((type == TYPE_STAFF_PROMOTE).judge("staffOrgName", "orgName")), 12f, Color.parseColor("#222222")))
                            .setColumn1(TextSpanHelper.createSpanText(it.optString("promoteNum"), 12f, Color.parseColor("#222222")))
                            .setColumn2(TextSpanHelper.createSpanText(it.optString("userNum"), 12f, Color.parseColor("#222222")))
                            .setColumn3(TextSpanHelper.createSpanText(it.optString("viewNum"), 12f, Color.parseColor("#222222")))
                            .setColumn4(TextSpanHelper.createSpanText(it.optString("orderNum"), 12f, Color.parseColor("#222222")))
                        list.add(item)
                    }

                    // Page 1 with empty results still passes the header row, so the list is never
                    // empty on that page.
                    refreshing(list)

                }

                // The base observer handles the error first, then the list is told the load
                // failed.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    refreshingFail()

                }

            })

    }


    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // Starts with null data; rows arrive only through refreshing.
        return LiveDataStatisticsFormAdapter(null)
    }

    /**
     * Shown when the list has no rows: an empty-state image, the "no data" text and the given size
     * values.
     */
    override fun getEmptyView(): View? {
        return ViewUtils.getDefaultView(
            R.drawable.empty_group_avtivity,
            "暂无数据",
            48,
            DesityUtil.getDpValue(80f).toInt()
        )
    }

}
