/*
 * Shows the details of one seckill activity, identified by an id from the launch intent. initView
 * and onClickRetryLoad both set state 4 and call loadActivityDetail. Its lifecycle-bound request
 * fills the views through showActivityDetail and then sets state 0, or sets state 2 on error. A
 * click on the sale-timing layout opens the sale detail screen for the same id.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.SecKillActivityDetail
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils

/**
 * 秒杀活动详情
 */
class SecKillActivityDetailActivity : BaseNoMvpActivity() {
    companion object {
        const val EXTRA_ACTIVITY_ID = "activityId"

        /**
         * Packs the id under EXTRA_ACTIVITY_ID, the key initView reads back.
         */
        fun start(activity: FragmentActivity, activityId: Long) {
            ViewUtils.startActivity(
                    Intent(activity, SecKillActivityDetailActivity::class.java)
                            .putExtra(EXTRA_ACTIVITY_ID, activityId),
                    activity
            )
        }

    }

    /**
     * Stays 0 when the extra is missing, and the request is then sent with 0.
     */
    private var activityId: Long = 0


    override fun layoutId(): Int = R.layout.activity_seckill_activity_detail


    override fun initView() {
        super.initView()

        intent?.apply {
            activityId = getLongExtra(EXTRA_ACTIVITY_ID, 0)
        }

        setState(4)
        loadActivityDetail()
    }

    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        // Repeats the initView sequence, so a retry resends the request with the same activityId.
        setState(4)
        loadActivityDetail()
    }

    private fun showActivityDetail(activityDetail: SecKillActivityDetail) {
        ImageProxy.load(ImageProxy.makeHttpUrl(activityDetail.mainImages), findViewById<ImageView>(R.id.img), R.drawable.shape_good_placeholder)

        findViewById<TextView>(R.id.tvGoodTitle).text = activityDetail.name

        findViewById<TextView>(R.id.tvPrice).text = "￥" + activityDetail.sellPrice.formatPrice()

        var depositStr = ""
        // The deposit prefix is added only when deposits are enabled, giving "定金￥<deposit>  |
        // <retail name> ￥<price>"; otherwise the line holds just the retail name and price.
        if (activityDetail.enableDeposit.isTrue()) {
            depositStr = "定金￥${activityDetail.deposit.formatPrice()}  |  "
        }
        findViewById<TextView>(R.id.tvRetailPrice).text = "${depositStr}${AccountHelper.retailPriceName()} ￥${activityDetail.price.formatPrice()}"

        findViewById<TextView>(R.id.tvBrowseCount).text = activityDetail.viewNum.toString()

        findViewById<TextView>(R.id.tvSalesVolume).text = activityDetail.saleTotal.toString()

        findViewById<TextView>(R.id.tvBuyNum).text = activityDetail.buyerCount.toString()

        // The hint is visible when enablePrice is false and gone when it is true.
        findViewById<TextView>(R.id.tvHideSecKillPrice).visibility = if (activityDetail.enablePrice.isTrue()) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.tvActivityId).text = String.format(getString(R.string.format_activity_id), activityDetail.id.toString())

        findViewById<TextView>(R.id.tvActivityStatus).text = StringUtil.fromHtml(String.format(getString(R.string.format_activity_status), activityDetail.statusStr))

        findViewById<TextView>(R.id.tvActivityReleaseTime).text = String.format(getString(R.string.format_activity_release_time), activityDetail.createTime.formatDateTime("yyyy-MM-dd HH:mm"))

        findViewById<TextView>(R.id.tvActivityBeginTime).text = String.format(getString(R.string.format_activity_begin_time), activityDetail.seckillStartTime.formatDateTime("yyyy-MM-dd HH:mm"))

        findViewById<TextView>(R.id.tvActivityEndTime).text = String.format(getString(R.string.format_activity_end_time), activityDetail.seckillEndTime.formatDateTime("yyyy-MM-dd HH:mm"))

        val actStock = activityDetail.stock

        // Negative stock is shown as "0", so a stock of -3 displays 0, while any other value is
        // shown as is.
        findViewById<TextView>(R.id.tvActivitySurplusStock).text = String.format(getString(R.string.format_activity_surplus_stock), if (actStock < 0) "0" else actStock.toString())

        // A buyLimit of 0 is shown as the no-limit text 不限购 instead of a number, while a buyLimit
        // of 2 shows "2".
        findViewById<TextView>(R.id.tvLimitBuyNum).text = String.format(getString(R.string.format_activity_limit_buy_num), if (activityDetail.buyLimit == 0L) "不限购" else "${activityDetail.buyLimit}")
    }


    /**
     * Opens the sale detail with the current activityId, even if the detail request has not
     * finished.
     */
    @OnClick(R.id.layoutSaleTimed)
    fun onClicked(v: View) {
        //活动销售情况
        SecKillActivitySaleDetailActivity.start(this, activityId)
    }

    /**
     * 加载活动详情
     */
    private fun loadActivityDetail() {

        HttpApiService.createLifecycleRequest(HttpApiService.api.getSecKillActivityDetail(activityId), lifecycle).subscribe(object : RequestObserver<SecKillActivityDetail>(this, false, true) {
            override fun onSucceed(data: SecKillActivityDetail?) {
                // A successful response with null data leaves the views untouched but still sets
                // state 0.
                data?.apply {
                    showActivityDetail(this)
                }
                setState(0)
            }

            override fun onError(code: Int, msg: String?) {
                // super.onError runs before the switch to state 2, so the base observer's error
                // handling comes first.
                super.onError(code, msg)
                setState(2)
            }
        })

    }

}
