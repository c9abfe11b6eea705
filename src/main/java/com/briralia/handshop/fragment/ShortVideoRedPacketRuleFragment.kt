/*
 * Shows a read-only list of the reward rules of one short-video red packet, fetched from the
 * server by the id passed in the fragment arguments. initView reads that id and turns off
 * pull-to-refresh and load-more, so each loadData call fetches the whole detail at once. loadData
 * switches the data-state view to loading, then to content or error, and hands the returned
 * configs to refreshing. The adapter binds each Config row as either a cash packet (random or
 * average split) or a coupon packet, and a coupon row fills its own nested list through
 * CouponAdapter.
 */
package com.briralia.handshop.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Config
import com.briralia.handshop.modle.CouponInfo
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.view.datastateview.DataStateView

class ShortVideoRedPacketRuleFragment : ListViewFragment<Config, IPresenter<*>>() {
    companion object {
        const val EXTRA_ID = "id"
    }

    /**
     * Stays 0 when no id argument is given, and the request is still sent with 0.
     */
    private var id = 0L

    override fun initView() {
        super.initView()
        refreshLayout.isFocusable = true
        refreshLayout.isFocusableInTouchMode = true
        // Both gestures are off, so the user cannot reload or page the list from here.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        // getLong returns 0 for a missing key, and a null arguments bundle also falls back to 0.
        id = arguments?.getLong(EXTRA_ID) ?: 0L
    }

    /**
     * pageIndex is passed to super only, because the detail call has no paging.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        setState(DataStateView.STATE_LOADING)
        HttpApiService.createLifecycleRequest(HttpApiService.api.getRedPacketDetail(id), lifecycle).subscribe(object : RequestObserver<ShortVideoRedPacketInfo>(activity, true, true) {
            override fun onSucceed(data: ShortVideoRedPacketInfo?) {
                // A successful response with no body counts as an error, so the list never shows a
                // stale or empty content state.
                if(data == null) setState(DataStateView.STATE_ERROR)
                else {
                    setState(DataStateView.STATE_CONTENT)
                    refreshing(data.configs)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // super runs first so the base observer handles the error, then the page is marked
                // as failed.
                super.onError(code, msg)
                setState(DataStateView.STATE_ERROR)
            }
        })
    }

    /**
     * The lazy delegate builds the adapter on first access and reuses it afterwards.
     */
    override fun getAdapter(): BaseQuickAdapter<Config, BaseViewHolder> = mAdapter

    private val mAdapter by lazy {
        // Starts with no data, and rows arrive only through refreshing in loadData.
        object : BaseQuickAdapter<Config, BaseViewHolder>(R.layout.item_short_video_red_packet_rule, null) {
            override fun convert(helper: BaseViewHolder, item: Config?) {
                // Row 0, the fixed cash packet, hides the reward content and share-to-get rows and shows
                // the tips. Both branches set every view because view holders are recycled.
                if(helper.layoutPosition == 0){
                    helper
                        .setGone(R.id.tvRewardContentStr, false)
                        .setGone(R.id.tvRewardContent, false)
                        .setGone(R.id.flowShareToGet, false)
                        .setVisible(R.id.tvTips, true)
                }else {
                    helper
                        .setGone(R.id.tvRewardContentStr, true)
                        .setGone(R.id.tvRewardContent, true)
                        .setGone(R.id.flowShareToGet, true)
                        .setVisible(R.id.tvTips, false)
                }

                // A null row keeps the visibility set above but gets no text.
                item ?: return
                helper.setText(R.id.tvRedPacketTitle, "红包${item.no}设置")
                // Only prizeType 1 is cash, and any other value takes the coupon branch.
                if (item.prizeType == 1) {//现金
                    helper.setGone(R.id.cashRedPacketView, true)
                        .setGone(R.id.groupCoupon, false)
                        .setText(R.id.tvRewardContent, "发现金红包")
                        .setChecked(R.id.sbShareToGet, item.isShareReceive.isTrue())
                    // Only mode 1 is random, and any other mode is treated as an equal split.
                    if (item.mode == 1) {//随机
                        // In random mode the total already appears inside the random group, so the
                        // separate total row is hidden.
                        helper.setGone(R.id.groupRandom, true)
                            .setGone(R.id.groupAverage, false)
                            .setText(R.id.tvDistributionMode, "随机金额")
                            .setText(R.id.tvRandomTotalAmount, "${item.totalAmount.formatPriceTwoDecimal()}元")
                            .setText(R.id.tvRandomRedPacketNum, "${item.redEnvelopeNum}个")
                            .setText(R.id.tvRedPacketTotalAmount, "${item.totalAmount.formatPriceTwoDecimal()}元")
                            .setGone(R.id.tvRedPacketTotalAmount, false)
                            .setGone(R.id.tvRedPacketTotalAmountStr, false)

                    } else {//平均
                        // In average mode the group shows the per-packet amount and count, and the
                        // total row is made visible with the server-sent total.
                        helper.setGone(R.id.groupRandom, false)
                            .setGone(R.id.groupAverage, true)
                            .setText(R.id.tvDistributionMode, "平均等额")
                            .setText(R.id.tvSingleAmount, "${item.singleAmount.formatPriceTwoDecimal()}元")
                            .setText(R.id.tvRedPacketNum, "${item.redEnvelopeNum}个")
                            .setText(R.id.tvRedPacketTotalAmount, "${item.totalAmount.formatPriceTwoDecimal()}元")
                            .setGone(R.id.tvRedPacketTotalAmount, true)
                            .setGone(R.id.tvRedPacketTotalAmountStr, true)
                    }
                } else {
                    helper.setGone(R.id.cashRedPacketView, false)
                        .setGone(R.id.groupCoupon, true)
                        .setText(R.id.tvRewardContent, "发优惠券")
                        .setChecked(R.id.sbShareToGet, item.isShareReceive.isTrue())
                        .setText(R.id.tvAppointCoupon, "已选择${item.coupons?.size ?: 0}张")
                    // A fresh layout manager and adapter are set on every bind, so a recycled row
                    // never keeps the coupons of a previous item.
                    helper.getView<RecyclerView>(R.id.recyclerViewCoupon).apply {
                        layoutManager = LinearLayoutManager(this@ShortVideoRedPacketRuleFragment.context)
                        adapter = CouponAdapter(item.coupons)
                    }
                }
            }
        }
    }

    /**
     * Binds the coupons of one rule in display-only form.
     */
    private class CouponAdapter(data: List<CouponInfo>?) : BaseQuickAdapter<CouponInfo, BaseViewHolder>(
        R.layout.item_short_video_set_reward_coupon, data){
        override fun convert(helper: BaseViewHolder, item: CouponInfo?) {
            item ?: return
            // The delete button is hidden because coupons cannot be removed in this view.
            helper
                .setGone(R.id.ibDelete, false)
                .setText(R.id.tvCouponPrice, item.amount.formatPrice())
                .setText(R.id.tvCouponDes, item.name)
        }
    }

}
