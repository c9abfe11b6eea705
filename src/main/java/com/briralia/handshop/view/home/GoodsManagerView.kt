/*
 * Builds the product-management header on the home screen, with a title, a four-column grid of
 * three stock counts (on sale, sold out, off shelf) plus an add-product cell, and a button that
 * opens the product center. Tapping a count opens ProductCenterActivity with a status filter
 * derived from the cell's label. Tapping the add cell starts the goods release flow. Each call to
 * setGoodsStatistics builds a new adapter and replaces the previous one.
 */
package com.briralia.handshop.view.home

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.activity.ProductCenterActivity
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.isTrue
import kotlinx.android.synthetic.main.view_home_title_listview.view.*

/**
 * 商品管理顶部
 */

class GoodsManagerView(context: FragmentActivity) : LinearLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_title_listview, this, true)
    }

    fun setTitle(title: String, fontSize: Int) {
        if (!title.isNullOrEmpty()) {
            tvTitle.text = title
            // The given size is halved before use; for example, 32 becomes 16f.
            tvTitle.textSize = (fontSize / 2).toFloat()
        }
    }

    fun setGoodsStatistics(onlineCnt: Int, offlineCnt: Int, doneCnt: Int) {
        val menuList: MutableList<MenuItem> = ArrayList()
        // The order of these adds is the grid order. itemType 1 marks a count cell and 2 marks the
        // add cell, and MenuAdapter uses it to choose which view to show.
        menuList.add(MenuItem("在售中", onlineCnt, 1, ""))
        menuList.add(MenuItem("已售罄", doneCnt, 1, ""))
        menuList.add(MenuItem("已下架", offlineCnt, 1, ""))

        menuList.add(MenuItem("新增商品", 0, 2, ""))

        val mAdapter = MenuAdapter(R.layout.item_home_order_statistics, menuList)
        mAdapter.setOnItemClickListener(onItemClickListener)
        // Four columns, so all four cells fit on a single row.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = mAdapter
        btnMoreOrder.setOnClickListener {
            ProductCenterActivity.start()
        }
    }

    // Clicks are dispatched by label text, so these strings must match the names used in
    // setGoodsStatistics.
    var onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val item = adapter.getItem(position) as MenuItem
        if (item.name == "新增商品") {
            // 发布商品
            NewGoodsReleaseAct.releaseGoods(context).subscribe()
        } else {
            ProductCenterActivity.start {
                // Label to status: on sale is 1, off shelf is 2 and sold out is 3, which differs
                // from the grid order; an unmatched name leaves status untouched.
                when (item.name) {
                    "在售中" -> {
                        it.status = 1;
                    }
                    "已下架" -> {
                        it.status = 2;
                    }
                    "已售罄" -> {
                        it.status = 3;
                    }
                }
            }
        }
    }

    class MenuAdapter(layoutResId: Int, data: List<MenuItem>) :
        BaseQuickAdapter<MenuItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: MenuItem) {
            // Each cell shows exactly one of ivTop or tvTitle, chosen by itemType.isTrue().
            helper.setGone(R.id.ivTop, item.itemType.isTrue())
            helper.setGone(com.briralia.sswb.R.id.tvTitle, !item.itemType.isTrue())
            helper.setText(com.briralia.sswb.R.id.tvTitle, "${item.amount}")
            helper.setText(com.briralia.sswb.R.id.tvDesc, item.name)
        }
    }
}
