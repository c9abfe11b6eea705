/*
 * Binds a caller-supplied list of DataOverview tiles to a four-column grid, showing each tile's
 * number and name. Tapping a tile opens a screen chosen by the tile's title key. The tab* keys
 * drive both the click routing and setShopStatistics, which copies counts from a JSON object into
 * the matching tiles and redraws the grid. The constructor must run first, because
 * setShopStatistics reaches the tiles only through the adapter it installs.
 */
package com.briralia.handshop.view.home

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.Config
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.OrderManagerActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity
import com.briralia.handshop.fragment.FollowMeFragment
import com.briralia.handshop.fragment.address_book.AddressBookFragment
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.autoIndent
import com.briralia.handshop.modle.formatPriceWithUnit
import com.briralia.handshop.modle.home.DataOverview
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getActivity
import com.briralia.handshop.utils.putCommTitle
import com.briralia.sswb.R
import org.json.JSONObject

class ShopStatisticsViewControl(
    private val recylcerView: RecyclerView,
    layoutResId: Int,
    data: MutableList<DataOverview>
) {

    /**
     * A tile gets a number and a click target only if its DataOverview.title equals one of these
     * keys. A tile with any other title keeps its current num and does nothing when tapped.
     */
    private val tabClientNum = "clientNum"//客户数
    private val tabStaffNum = "staffNum"  //业务员数
    private val tabForwardNum = "forwardNum"//推广次数
    private val tabTodaySales = "todaySales"//今日销售额
    private val tabTodayOrderNum = "todayOrderNum"//今日订单
    private val tabOrgNum = "orgNum"//关注数
    private val tabToadyVisitor = "toadyVisitor"//今日访客数

    init {
        // With four columns, seven tiles lay out as a row of four followed by a row of three.
        recylcerView.layoutManager = GridLayoutManager(recylcerView.context, 4)
        recylcerView.adapter = object : BaseQuickAdapter<DataOverview, BaseViewHolder>(
            layoutResId,
            data
        ) {
            override fun convert(helper: BaseViewHolder, item: DataOverview) {
                // Only the todaySales tile is formatted as a price with unit; every other count
                // goes through autoIndent.
                val text = if (tabTodaySales == item.title) item.num.formatPriceWithUnit() else item.num.autoIndent()
                helper.setText(R.id.tvTitle, text)
                    .setText(R.id.tvDesc, item.name)
            }
        }.apply {
            // Routing is by the tapped item's title, not its position, so reordering the tiles in
            // the list needs no change here.
            setOnItemClickListener { adapter, view, position ->
                when ((adapter.getItem(position) as DataOverview).title) {

                    // Both tiles open the same clue page. In the non-isYouShiApp branch, ?.run
                    // skips the launch silently when the view has no activity.
                    tabClientNum, tabToadyVisitor -> {
                        if (Config.isYouShiApp()) {
                            VipHelper.judgeVip(recylcerView.getActivity!!, { null }, {
                                WebUrlHelper.getClueUrl(null, null, 1, true, 1)
                            })
                        } else {
                            recylcerView.getActivity?.run {
                                WebActivity.start(
                                    this,
                                    WebUrlHelper.getClueUrl(null, null, 1, true, 1), true
                                )
                            }
                        }
                    }
                    tabStaffNum -> {
                        if (Config.isYouShiApp()){
                            WebUrlHelper.getGuidePayIntroduce()
                        }else{
                            recylcerView.getActivity?.run {
                                ViewUtils.startActivity(
                                    CommonAct.obtainIntent(
                                        Intent(this, CommonAct::class.java), AddressBookFragment::class.java,
                                        Bundle()
                                    ).apply { putCommTitle(null) }, this
                                )
                            }
                        }

                    }
                    // Here and in the tabOrgNum branch the activity is force-unwrapped, so a tap
                    // while the view has no activity throws instead of being ignored.
                    tabForwardNum -> {
                        DistributorRecordDataActivity.startLookAll(recylcerView.getActivity!!)
                    }
                    tabTodaySales -> {
                        OrderManagerActivity.start()
                    }
                    tabTodayOrderNum -> {
                        WebActivity.start(
                            recylcerView.getActivity,
                            WebUrlHelper.getSaleOrderList(0),
                            "销售订单"
                        )
                    }
                    tabOrgNum -> {
                        FollowMeFragment.start(recylcerView.getActivity!!, null)
                    }
                }
            }
        }
    }

    /**
     * Expects a flat JSON object of counts. org.json's optLong returns 0 for a missing key, so an
     * absent field resets its tile to 0. For example, {"orgNum":5} sets the follow tile to 5 and
     * every other matched tile to 0.
     */
    fun setShopStatistics(jsonObject: JSONObject) {
        val orgNum: Long = jsonObject.optLong("orgNum")//关注数
        val todaySales: Long = jsonObject.optLong("todaySales")//今日销售额
        val forwardNum: Long = jsonObject.optLong("forwardNum")//推广次数
        // The client-count tile is filled from the visitNum key, not from a clientNum key.
        val clientNum: Long = jsonObject.optLong("visitNum")//客户数
        val todayOrderNum: Long = jsonObject.optLong("todayOrderNum")//今日订单
        val staffNum: Long = jsonObject.optLong("staffNum")  //业务员数
        val toadyVisitor: Long = jsonObject.optLong("toadyVisitor")//今日访客

        (recylcerView.adapter as BaseQuickAdapter<DataOverview, BaseViewHolder>).data.forEach {
            val title = it.title
            when (title) {
                tabClientNum -> {
                    it.num = clientNum
                }
                tabStaffNum -> {
                    it.num = staffNum
                }
                tabForwardNum -> {
                    it.num = forwardNum
                }
                tabTodaySales -> {
                    it.num = todaySales
                }
                tabTodayOrderNum -> {
                    it.num = todayOrderNum
                }
                tabOrgNum -> {
                    it.num = orgNum
                }
                tabToadyVisitor -> {
                    it.num = toadyVisitor
                }
            }
        }


        (recylcerView.adapter as BaseQuickAdapter<DataOverview, BaseViewHolder>).notifyDataSetChanged()
    }
}
