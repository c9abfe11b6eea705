/*
 * Shows a paged list of shops, one row per ClientInfo, each with a logo, a name and a horizontally
 * scrolling strip of figures. Each load fills the shared reqData with the page, the keyword and
 * the date range held by statisticsReqData, and sends it through getPromoteShops, bound to the
 * lifecycle. The parsed rows go to refreshing, or an error goes to refreshingFail. startSearch
 * stores the keyword and restarts from page 1. ItemsAdapter builds five column values per row, and
 * its sub adapter sizes each column from MyCustomerTabFragment.columnWidths.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.adapter.HorizontalScrollAdapter
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.ClientInfo
import com.briralia.handshop.modle.req.ClientListReqData
import com.briralia.handshop.modle.req.StaffStatisticsReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomHorizontalScrollView
import com.briralia.handshop.view.RadiusImageView

/**
 * 使用了MyCustomerTabFragment数组
 */
open class CustomerListFragment : ListViewFragment<ClientInfo, IPresenter<Any>>() {
    /**
     * One instance is kept and overwritten on every load, so each request carries the latest page,
     * keyword and date range.
     */
    val reqData = ClientListReqData()
    val statisticsReqData = StaffStatisticsReqData(orgId = AccountHelper.getUser().orgId, type = 2)


    /**
     * Null means no name filter; startSearch turns an empty entry into null.
     */
    var keyWord : String? = null


    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        var pageCursor: Int? = null
        if (pageIndex != 1) {
            if (!DataUtil.listIsNull(adapter.data)) {
                val tag = adapter.data[adapter.data.size - 1] as ClientInfo
                pageCursor = tag.id
            }

        }
        reqData.pageIndex = pageIndex
        reqData.pageSize = 10
        reqData.orgName = keyWord
        // The range is copied from statisticsReqData at each call, so a change to that object's
        // times takes effect on the next load.
        reqData.startTime = statisticsReqData.startTime
        reqData.endTime = statisticsReqData.endTime


        HttpApiService
                .createLifecycleRequest(HttpApiService.api.getPromoteShops(reqData), lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        val list = JacksonUtil.readCollectionValue(data.toString(), ArrayList::class.java, ClientInfo::class.java)
                        // Page 1 always reports RefreshState.Refreshing, whatever started the
                        // load; later pages pass the refresh layout's current state unchanged.
                        refreshing(list, if (pageIndex == 1) {
                            RefreshState.Refreshing
                        } else {
                            refreshLayout.state
                        })
                    }

                    override fun onError(code: Int, msg: String) {
                        refreshingFail()
                    }
                })
    }

    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        // Both null and "" become null, so clearing the search box drops the filter, and the list
        // reloads from page 1.
        this.keyWord = if (TextUtils.isEmpty(keyWord)) null else keyWord
        loadData(1)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return ItemsAdapter(R.layout.item_staff_rank_info)
    }

    class ItemsAdapter(layoutResId: Int) : HorizontalScrollAdapter<ClientInfo, String>(layoutResId) {
        override fun convert(helper: MViewHoder, item: ClientInfo) {
            helper.itemView.run {
                ImageProxy.loadOssTumbnailAsCircleCrop(item.orgLogo, findViewById<RadiusImageView>(R.id.ivHeadIcon), 45)
                findViewById<TextView>(R.id.tvNickName).text = item.orgName
                ViewUtils.setVisible(findViewById<LinearLayout>(R.id.layoutRight), false)

                // The order sets the columns 0 to 4 of the scroll strip: staff, customers and
                // orders, then 是 or 否 for each of the two flags.
                val arrayList = ArrayList<String>()
                arrayList.add(DataUtil.getValue(item.staffNum))
                arrayList.add(DataUtil.getValue(item.customerNum))
                arrayList.add(DataUtil.getValue(item.orderNum))
                arrayList.add(if (DataUtil.isYes(item.hasOpenPay)) "是" else "否")
                arrayList.add(if (DataUtil.isYes(item.hasOpenDlXcx)) "是" else "否")
                initScroll(helper, findViewById<RecyclerView>(R.id.rvScrollTitle), arrayList, findViewById<CustomHorizontalScrollView>(R.id.scrollview))
            }
        }

        override fun createSubAdapter(): BaseQuickAdapter<String, MViewHoder> {
            return AdapterHelper.createAdapter(R.layout.item_staff_rank_scroll_title, null) { baseViewHolder, s ->
                baseViewHolder.itemView.run {
                    // The column index picks a width in dp, which is converted to pixels, so
                    // columnWidths needs at least as many entries as the five values built in
                    // convert.
                    layoutParams.width = DesityUtil.dip2px(MyCustomerTabFragment.columnWidths[baseViewHolder.adapterPosition].toInt())
                    findViewById<TextView>(R.id.tvTitle).text = s
                }

            }
        }
    }
}
