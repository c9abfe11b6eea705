/*
 * Shows the details of one withdrawal. initView reads the id from the launching Intent and calls
 * loadDetail, which fetches the record through a request tied to the activity lifecycle. On
 * success, refreshWithdrawalStatus fills the status, amount, channel and time views. setState
 * switches the screen between a loading code, a content code and a failure code, and the retry
 * hook repeats the same request.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.view.View

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.dialog.WithdrawalWXSearchHelpDialog
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.withdraw.WithdrawDetail
import com.briralia.handshop.utils.ViewUtils

import kotlinx.android.synthetic.main.activity_withdrawal_progress.*

/**
 * 提现详情
 */
class WithdrawalProgressActivity : BaseNoMvpActivity() {
    // Filled from the "id" extra in initView; it stays 0 when the extra is missing, and that 0 is
    // still sent to getWithdrawDetail.
    private var id: Long = 0

    companion object {

        /**
         * Stores the id under the "id" key, which is the key initView reads back.
         */
        fun start(activity: FragmentActivity, id: Long) {
            ViewUtils.startActivity(
                Intent(activity, WithdrawalProgressActivity::class.java)
                    .putExtra("id", id),
                activity
            )
        }
    }

    // Repeats the request with the id already stored, so initView does not need to run again.
    override fun onClickRetryLoad() {
        loadDetail()
    }

    override fun initView() {
        super.initView()
        // The id must be set before loadDetail, because the request is built from it.
        intent?.let {
            id = it.getLongExtra("id", 0)
        }
        loadDetail()
    }

    private fun loadDetail() {
        // State 4 is set before the request goes out; data switches it to 0, while a null body or
        // an error switches it to 2.
        setState(4)
        val observer = object : RequestObserver<WithdrawDetail>(this, true, true) {
            override fun onSucceed(data: WithdrawDetail?) {
                if (data != null) {
                    setState(0)
                    refreshWithdrawalStatus(data)
                } else {
                    setState(2)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // super.onError runs first so the base observer's own handling happens before the
                // state change.
                super.onError(code, msg)
                setState(2)
            }
        }
        HttpApiService.createLifecycleRequest(HttpApiService.api.getWithdrawDetail(id), lifecycle)
            .subscribe(observer)
    }

    fun refreshWithdrawalStatus(withdrawal: WithdrawDetail) {
        // cashStatus 0 and 1 share the in-progress look, 2 shows the failure reason and 3 reveals
        // the success fields; any other value leaves these views untouched, but the fields below
        // are still filled.
        when (withdrawal.cashStatus) {
            0, 1 -> {
                imgStatus.setImageResource(R.drawable.ic_withdrawal_status_ing)
                tvStatus.text = "处理中"
                ViewUtils.setGone(layoutFailedReason)
            }
            2 -> {
                tvStatus.text = "提现失败"
                tvRetry.text = "请重新提现"
                tvFailedReason.text = withdrawal.errMsg
                imgStatus.setImageResource(R.drawable.fail)
                ViewUtils.setVisible(layoutFailedReason)
            }
            3 -> {
                imgStatus.setImageResource(R.drawable.success)
                tvStatus.text = "提现到账"
                tvFlowNo.text = withdrawal.flowNo
                ViewUtils.setGone(layoutFailedReason, tvRetry)
                ViewUtils.setVisible(layoutWithdrawalNum, tvOpenWx, layoutPaymentTime, layoutFlowNo)
                ViewUtils.showUnderLine(tvOpenWx)
            }
        }
        tvWithdrawalAmount.text = "￥" + withdrawal.cashAmount.formatPrice()
        // Channel 1 shows the bank name and 2 shows the nickname, so nickName "abc" gives
        // "微信(abc)"; other channels leave the text unchanged.
        when (withdrawal.channel) {
            1 -> {//银行卡
                tvWithdrawalType.text = withdrawal.bankName
            }
            2 -> {//微信
                tvWithdrawalType.text = "微信(" + withdrawal.nickName + ")"
            }
        }
        tvSubmitTime.text = withdrawal.cashTime.formatDateTime()
        tvWithdrawalNum.text = withdrawal.orderNo
        tvPaymentTime.text = withdrawal.payTime.formatDateTime()
    }

    override fun layoutId(): Int {
        return R.layout.activity_withdrawal_progress
    }

    // Butter Knife routes both views to this one handler; tvOpenWx is made visible only in the
    // status 3 branch.
    @OnClick(R.id.btnComplete, R.id.tvOpenWx)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tvOpenWx -> {
                WithdrawalWXSearchHelpDialog().show(this)
            }

            R.id.btnComplete -> {
                finish()
            }
        }
    }
}
