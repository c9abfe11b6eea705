/*
 * Loads one withdrawal record by id from the API and fills the detail screen with the channel,
 * times, amounts, flow number and order number. start() puts the id into the Intent, and initView
 * reads it back before firing the request. In onSucceed, a when on cashStatus both picks the
 * coloured status text and hides or shows the arrival-time, flow-number and failure-reason rows. A
 * null response leaves the screen as the layout defines it.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.toYuanPrice
import com.briralia.handshop.modle.withdraw.WithdrawDetail
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import kotlinx.android.synthetic.main.activity_withdraw_detail.*

class WithdrawDetailActivity : BaseNoMvpActivity() {

    override fun initView() {
        super.initView()
        titleBar.setTitle("提现详情")
        // If the intent has no "id" extra, the default 0 is still requested. Only a null intent
        // skips the load.
        val id = intent?.getLongExtra("id", 0L)
        id?.let {
            loadWithdrawDetail(it)
        }
    }

    private fun loadWithdrawDetail(id: Long) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getWithdrawDetail(id), lifecycle)
                .subscribe(object : RequestObserver<WithdrawDetail>() {
                    // data?.run makes the record the receiver, so unqualified names like bankName
                    // resolve on it.
                    override fun onSucceed(data: WithdrawDetail?) {
                        data?.run {
                            //提现通道
                            tvWithdrawChannel.text = this.bankName
                            //提现时间
                            tvCashTime.text = TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss", this.cashTime)
                            //提现金额
                            tvCashAmount.text = "￥${toYuanPrice(this.cashAmount.toInt())}"
                            //手续费
                            tvServiceFee.text = "￥${toYuanPrice(this.serviceAmount)}"
                            //到账时间
                            tvPayTime.text = TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss", this.payTime)
                            //商家流水号
                            tvFlowNo.text = this.flowNo
                            //订单号
                            tvOrderNo.text = this.orderNo
                            // Each branch runs its visibility changes first and then yields the
                            // coloured text as the value of the when. Statuses 0 and 1 both count
                            // as in progress.
                            tvWithdrawStatus.text = when (this.cashStatus) {
                                //提现中
                                0, 1 -> {
                                    //隐藏到账时间
                                    layoutArrivalTime.visibility = View.GONE
                                    //隐藏商家流水号
                                    layoutFlowNo.visibility = View.GONE
                                    TextSpanHelper.newInstance().append("提现中", TextSpanHelper.createForegroundColorSpan("#4393f8")).build()
                                }
                                //提现成功
                                3 -> {
                                    TextSpanHelper.newInstance().append("提现成功", TextSpanHelper.createForegroundColorSpan("#ff9f27")).build()
                                }
                                //提现失败
                                2 -> {
                                    //隐藏到账时间
                                    layoutArrivalTime.visibility = View.GONE
                                    //隐藏商家流水号
                                    layoutFlowNo.visibility = View.GONE
                                    //展示失败原因
                                    layoutFailedReason.visibility = View.VISIBLE
                                    //失败原因
                                    tvFailedReason.text = this.errMsg
                                    TextSpanHelper.newInstance().append("提现失败", TextSpanHelper.createForegroundColorSpan("#f0142d")).build()
                                }
                                else -> ""
                            }

                        }
                    }
                })

    }

    companion object {
        /**
         * This Long id is the value initView reads with getLongExtra.
         */
        fun start(activity: FragmentActivity, id: Long) {
            val intent = Intent(activity, WithdrawDetailActivity::class.java)
            intent.putExtra("id", id)
            ViewUtils.startActivity(intent, activity)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_withdraw_detail
    }


}
