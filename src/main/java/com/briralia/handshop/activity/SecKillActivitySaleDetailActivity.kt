/*
 * Shows a paged list of sale records for one flash-sale activity, which can be sorted by order
 * time or by purchase count in either direction. The activity id comes in as an intent extra and
 * initView hands it to the presenter. The sort field and direction are kept in this activity and
 * copied into the presenter by autoRefresh before each reload. Tapping a sort header either flips
 * the direction or switches the field, then redraws the arrow icons and reloads. Both headers are
 * disabled in loadData and enabled again in refreshing and refreshingFail.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.SecKillActivitySaleDetail
import com.briralia.handshop.mvp.contract.SecKillActivitySaleDetailContract
import com.briralia.handshop.mvp.presenter.SecKillActivitySaleDetailPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils

import kotlinx.android.synthetic.main.activity_sec_kill_activity_sale_detail.*

/**
 * 秒杀活动销售详情
 */
class SecKillActivitySaleDetailActivity :
    BaseListActivity<SecKillActivitySaleDetail, SecKillActivitySaleDetailPresenter>(),
    SecKillActivitySaleDetailContract.View<SecKillActivitySaleDetail>,
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * Stores the id under "activityId". initView reads it back and uses 0 when the extra is
         * missing.
         */
        fun start(activity: FragmentActivity, activityId: Long) = Intent(
            activity,
            SecKillActivitySaleDetailActivity::class.java
        ).putExtra("activityId", activityId).let {
            ViewUtils.startActivity(it, activity)
        }

        /**
         * These codes are kept in orderBy and orderType and handed to the presenter. The field
         * codes and direction codes share the values 1 and 2, so the two must not be swapped.
         */
        const val ORDER_BY_ORDER_TIME = 1 //下单时间
        const val ORDER_BY_BUY_NUM = 2 //用户下单数量
        const val ORDER_TYPE_ASC = 1 //升序
        const val ORDER_TYPE_DESC = 2 //降序
    }

    // Set in initView to order time, descending, before the first autoRefresh.
    private var orderBy: Int? = null //排序字段
    private var orderType: Int? = null //排序方式
    // This header currently shows the sort arrow. onClicked compares it by identity to detect a
    // repeat tap.
    private var selectOrderView: View? = null

    override fun initPresenter(): SecKillActivitySaleDetailPresenter = SecKillActivitySaleDetailPresenter()

    override fun initView() {
        super.initView()
        titleBar.setTitle("活动销售详情")
        intent?.run {
            // A missing extra gives 0L, and that value still goes to the presenter.
            mPresenter.activityId = getLongExtra("activityId", 0L)
        }
        selectOrderView = tvOrderTime
        orderBy = ORDER_BY_ORDER_TIME
        orderType = ORDER_TYPE_DESC

        // The cast holds because this view was just set to tvOrderTime. It draws the descending
        // arrow to match the default direction.
        setOrderImg(selectOrderView as TextView, orderType)
        autoRefresh()
    }

    @OnClick(R.id.tvBuyNum, R.id.tvOrderTime)
    fun onClicked(v: View) {
        // A repeat tap only flips the direction. Any value other than ASC, null included, becomes
        // ASC, so the direction cycles DESC, ASC, DESC.
        if (selectOrderView == v) {
            //重复点按则升降序切换
            orderType = when (orderType) {
                ORDER_TYPE_ASC -> ORDER_TYPE_DESC
                else -> ORDER_TYPE_ASC
            }
        } else {
            // Switching headers always starts the new field descending. The other header gets the
            // neutral icon so that only one arrow shows.
            if (R.id.tvOrderTime == v.id) {
                orderBy = ORDER_BY_ORDER_TIME
                orderType = ORDER_TYPE_DESC
                //默认 移除下单数排序标识
                ViewUtils.setTextDrawableRight(
                    applicationContext,
                    tvBuyNum,
                    R.drawable.ic_sec_kill_activity_sale_order
                )
            } else if (R.id.tvBuyNum == v.id) {
                orderBy = ORDER_BY_BUY_NUM
                orderType = ORDER_TYPE_DESC
                //默认 移除下单时间排序标识
                ViewUtils.setTextDrawableRight(
                    applicationContext,
                    tvOrderTime,
                    R.drawable.ic_sec_kill_activity_sale_order
                )
            }
        }
        // Runs after both branches so the arrow is redrawn on the tapped header with the updated
        // direction.
        selectOrderView = v
        setOrderImg(selectOrderView as TextView, orderType)
        autoRefresh()
    }

    // Copies the sort state just before the base refresh so the request uses the current sort.
    // Header taps reload through this method.
    override fun autoRefresh() {
        mPresenter.orderBy = orderBy
        mPresenter.orderType = orderType
        super.autoRefresh()
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)

        // Disabling the headers while a page loads stops a sort tap from starting another request
        // before this one finishes.
        tvBuyNum.isEnabled = false
        tvOrderTime.isEnabled = false
    }

    // Once a refresh result arrives, sorting is allowed again.
    override fun refreshing(list: MutableList<SecKillActivitySaleDetail>?) {
        super.refreshing(list)
        tvBuyNum.isEnabled = true
        tvOrderTime.isEnabled = true
    }


    // Re-enables the headers on failure too; otherwise they would stay disabled after an error.
    override fun refreshingFail() {
        super.refreshingFail()
        tvBuyNum.isEnabled = true
        tvOrderTime.isEnabled = true
    }

    // Any type other than ASC, null included, shows the descending arrow.
    private fun setOrderImg(v: TextView, type: Int?) {
        ViewUtils.setTextDrawableRight(
            applicationContext,
            v,
            when (type) {
                ORDER_TYPE_ASC -> R.drawable.ic_sec_kill_activity_sale_asc
                else -> R.drawable.ic_sec_kill_activity_sale_desc
            }
        )
    }

    override fun getAdapter(): BaseQuickAdapter<SecKillActivitySaleDetail, BaseViewHolder> {
        // Created with no data; the list is filled through the base class.
        val adapter = MAdapter(null)
        adapter.onItemClickListener = this
        return adapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Builds the order-detail page address from Config.h5RootUrl and this record's id, then
        // opens it in WebActivity.
        val data = adapter?.getItem(position) as SecKillActivitySaleDetail
        WebActivity.start(
            this@SecKillActivitySaleDetailActivity,
            Config.h5RootUrl + "cloudHouse/cloudStore.html#/saleOrderDetail?orderId=${data.id}&activeStatus=0",
            "订单详情",
        )
    }

    override fun layoutId(): Int {
        return R.layout.activity_sec_kill_activity_sale_detail
    }

    class MAdapter(data: MutableList<SecKillActivitySaleDetail>?) :
        BaseQuickAdapter<SecKillActivitySaleDetail, BaseViewHolder>(
            R.layout.item_sec_kill_activity_sale_detail, data
        ) {
        /**
         * Null items are skipped. The avatar URL is built by ImageProxy and loaded circle-cropped
         * over a placeholder shape, and payTime is shown to the minute.
         */
        override fun convert(helper: BaseViewHolder, item: SecKillActivitySaleDetail?) {
            if (item == null) return
            ImageProxy.loadAsCircleCrop(
                ImageProxy.makeHttpUrl(item.portrait),
                helper.getView(R.id.img),
                R.drawable.shape_type12
            )
            helper.setText(R.id.tvName, item.creator)
                .setText(R.id.tvOrderTime, formatDateTime(item.payTime, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tvBuyCount, "${item.productCount}")
        }

    }
}
