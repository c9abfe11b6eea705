/*
 * Shows per-merchant downstream relay statistics for one live broadcast as a table, keyed by a
 * live id passed in the fragment arguments. obtainBundle builds those arguments and initView reads
 * them back, so the id is in place before loadData sends its first request. loadData fetches up to
 * 20 rows per page and turns the JSON into table rows: a header row and an optional summary row on
 * page 1, then one row per merchant. The rows are handed to the inherited refreshing, or
 * refreshingFail is called on error.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.R
import com.briralia.handshop.adapter.LiveDataStatisticsFormAdapter
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.ItemLiveStatistics
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.lifecycleRequest

class LiveDownstreamRelayFragment : ListViewFragment<ItemLiveStatistics, IPresenter<Any>>() {
    /**
     * Stays 0 if the arguments lack "liveId", because getLong falls back to 0, and requests then
     * go out with id 0.
     */
    private var liveId: Long = 0

    override fun initView() {
        super.initView()
        content.findViewById<TextView>(R.id.txt_title).text = "下游商户转播"
        content.findViewById<ImageView>(R.id.btn_back).onClick { finish() }
        arguments?.apply {
            liveId = getLong("liveId")
        }
        // Load-more is turned off, so the layout's scroll-to-load gesture does not ask for pages
        // beyond the one loaded.
        content.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
    }

    @Suppress("CheckResult")
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService.api.liveDownstreamRelay(liveId, pageIndex, 20)
                .lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode) {
                        val items = arrayListOf<ItemLiveStatistics>()
                        data.getJsonObject().apply {
                            // Header and summary rows are added for page 1 alone, so any later
                            // page appends merchant rows without repeating them.
                            if (pageIndex == 1) {
                                val title = ItemLiveStatistics().setItemType(2)
                                        .setColumn0("转播商户")
                                        .setColumn1("用户数")
                                        .setColumn2("浏览数")
                                        .setColumn3("订单数")
                                        .setColumn4("订单金额/元")
                                items.add(title)

                                // optJSONObject returns null when "summary" is absent; the summary
                                // row is then left out while the header row still appears.
                                optJSONObject("summary")?.apply {
                                    // The amount is read as a Long and passed through f2y before
                                    // display, and the header labels this column in yuan.
                                    items.add(ItemLiveStatistics().setItemType(4)
                                            .setColumn0("汇总")
                                            .setColumn1(optString("peopleNum"))
                                            .setColumn2(optString("browseCount"))
                                            .setColumn3(optString("orderCount"))
                                            .setColumn4(optLong("orderAmount").f2y.toString()))
                                }
                            }

                            // Each element of "page" becomes one type-4 row, like the summary row
                            // but with a logo URL; a missing array adds no rows.
                            optJSONArray("page")?.apply {
                                for (index in 0 until length()) {
                                    this[index].getJsonObject().apply {
                                        items.add(ItemLiveStatistics().setItemType(4)
                                                .setIconUrl(optString("logo"))
                                                .setColumn0(optString("orgName"))
                                                .setColumn1(optString("peopleNum"))
                                                .setColumn2(optString("browseCount"))
                                                .setColumn3(optString("orderCount"))
                                                .setColumn4(optLong("orderAmount").f2y.toString()))
                                    }
                                }
                            }

                            // Called even when items is empty, for example on page 2 with no
                            // "page" array.
                            refreshing(items)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        refreshingFail()
                    }
                })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_downstream_delay
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // Starts with no data; rows arrive through refreshing.
        return LiveDataStatisticsFormAdapter(null)
    }

    override fun getEmptyView(): View {
        // The empty view sits at the top with an 80dp value converted to pixels.
        return ViewUtils.getDefaultView(R.drawable.empty_group_avtivity, "暂无数据", Gravity.TOP, DesityUtil.getDpValue(80f).toInt())
    }

    companion object {
        /**
         * The key "liveId" must match the one read in initView, and the bundle must be set as this
         * fragment's arguments before it is shown.
         */
        fun obtainBundle(liveId: Long): Bundle {
            val bundle = Bundle()
            bundle.putLong("liveId", liveId)
            return bundle
        }
    }
}
