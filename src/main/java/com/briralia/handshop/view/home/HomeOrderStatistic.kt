/*
 * Shows a titled header and a one-row grid of four order counters. setOrderStatistics builds the
 * items, binds them through MenuAdapter and wires in onItemClickListener. That listener maps each
 * tapped item's label back to a sale-order list index from 0 to 3 and opens that list in
 * WebActivity. The "more" button opens the same page as the first counter.
 */
package com.briralia.handshop.view.home

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.MenuItem
import kotlinx.android.synthetic.main.view_home_title_listview.view.*

class HomeOrderStatistic(context: FragmentActivity) : LinearLayout(context) {

    // These labels are both the displayed text and the keys matched in onItemClickListener, so
    // editing one changes which branch a tap reaches.
    private val todayOrder = "今日订单"
    private val pendingPayment = "未付款"
    private val paid = "已付款"
    private val shipped = "已发货"


    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_title_listview, this, true)
    }

    fun setTitle(title: String, fontSize: Int) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
            // Size is halved with integer division before the float conversion, e.g. 29 becomes
            // 14f; an empty title leaves both text and size unchanged.
            tvTitle.setTextSize((fontSize / 2).toFloat())

        }
    }
    fun setOrderStatistics(orderNumber: Int, payment: Int, shippedCount: Int, paidCount: Int) {
        val list = ArrayList<MenuItem>().apply {
            add(MenuItem(todayOrder, orderNumber, 1, ""))
            add(MenuItem(pendingPayment, payment, 1, ""))
            // List order is display order: paid comes before shipped, even though the parameters
            // take shippedCount before paidCount.
            add(MenuItem(paid, paidCount, 1, ""))
            add(MenuItem(shipped, shippedCount, 1, ""))
        }
        val itemAdapter = MenuAdapter(R.layout.item_home_order_statistics, list)
        // The current listener is copied into the adapter here, so assigning onItemClickListener
        // after this call does not affect the grid already shown.
        itemAdapter.onItemClickListener = onItemClickListener
        // Four columns fit the four items in a single row.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = itemAdapter

        btnMoreOrder.setOnClickListener {
            WebActivity.start(context as Activity, WebUrlHelper.getSaleOrderList(0), "销售订单")
        }
    }

    var onItemClickListener =
        BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as MenuItem
            // A label that matches no branch leaves the tap with no effect.
            when (item.name) {
                todayOrder -> WebActivity.start(
                    context as Activity,
                    WebUrlHelper.getSaleOrderList(0),
                    "销售订单"
                )
                pendingPayment -> WebActivity.start(
                    context as Activity,
                    WebUrlHelper.getSaleOrderList(1),
                    "销售订单"
                )
                paid -> WebActivity.start(
                    context as Activity,
                    WebUrlHelper.getSaleOrderList(2),
                    "销售订单"
                )
                shipped -> WebActivity.start(
                    context as Activity,
                    WebUrlHelper.getSaleOrderList(3),
                    "销售订单"
                )
            }

        }

    class MenuAdapter(layoutResId: Int, data: List<MenuItem>) :
        BaseQuickAdapter<MenuItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: MenuItem) {
            helper.setText(com.briralia.sswb.R.id.tvTitle, item.amount.toString())
                .setText(com.briralia.sswb.R.id.tvDesc, item.name)
        }
    }
}
