/*
 * Shows the user's commission balances and links to withdrawal, records and help dialogs. Callers
 * enter through `start`, which opens the screen only after a bind-status request allows it. Every
 * `onResume` fires two independent requests: the commission info request fills `commission` and
 * the three balance labels, and the reward request fills the task-reward label. Pull-to-refresh
 * and retry reload only the commission info. The withdrawal button reads the cached `commission`.
 */
package com.briralia.handshop.activity

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.commission_record.CommissionRecordAct
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.TaskRewardFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.GetCommissionResp
import com.briralia.handshop.modle.task.TotalReward
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.view.TitleBar

import io.reactivex.Observable

class CommissionActivity : BaseNoMvpActivity() {
    companion object {
        fun start(activity: FragmentActivity){
            // The bind-status request is tied to the caller's lifecycle, so its callback is
            // dropped once that screen is gone.
            HttpApiService.createLifecycleRequest(HttpApiService.api.bindStatus, activity.lifecycle)
                .subscribe {
                    // Opens this screen when the call succeeds and the data is anything but
                    // literally false, so null data also passes. Every other outcome goes to the
                    // bind screen with a prompt message.
                    if (it.success() && (it.getData() as Any?)!=false){
                        activity.startActivity(activity.createIntent<CommissionActivity>())
                    }else{
                        WeChatBindStatusActivity.startWithBindStatus(activity, "提现到微信需绑定公众号")
                    }
                }
        }

    }
    /**
     * Holds the last successful commission response. It stays null until the first load, and the
     * withdrawal click does nothing while it is null.
     */
    private var commission: GetCommissionResp? = null

    override fun layoutId(): Int {
        return R.layout.activity_commission
    }

    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        setState(4)
        // `autoRefresh` fires the refresh listener set in `initView`, which calls
        // `getCommisstionInfo`.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun initView() {
        super.initView()
        // The dialog's result is ignored. `autoDisposable` ends the subscription with the activity
        // lifecycle.
        findViewById<TitleBar>(R.id.titleBar).setIbOperation(R.drawable.ic_help) {
            SimpleDialog.buildConfirmDialog("帮助",
                StringUtil.fromHtml(resources.getString(R.string.str_withdrawal_help)),
                "我知道了", null, context = this).rxShow(this).`as`(HttpApiService.autoDisposable(this.lifecycle))
                .subscribe(object : BaseObserver<Boolean?>() {
                    override fun fire(value: Boolean?) {
                    }
                })
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        // A pull-down refresh reloads commission info only, not the task reward.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { getCommisstionInfo() }
        setState(4)
    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so amounts are current after returning from
        // withdrawal or other screens.
        getCommisstionInfo()
        getTotalReward()
    }

    private fun refreshCommisstionUI() {
        // Does nothing until a non-null response has been stored.
        commission?.let {
            findViewById<TextView>(R.id.tvBalance).text = it.balance.formatPrice()
            findViewById<TextView>(R.id.tvFrozenCommission).text = it.frozenAmount.formatPrice()
            // The total uses `getPriceRMB`, while the other two labels use `formatPrice`.
            findViewById<TextView>(R.id.tvTotalCommission).text = StringUtil.getPriceRMB(it.totalIncome)
        }
    }

    /**
     * Butterknife routes clicks only for the ids listed here into `onClick`.
     */
    @OnClick(
        R.id.btnWithdrawal,
        R.id.layoutCommissionRefundRecord,
        R.id.layoutFrozen,
        R.id.imgFrozenCommissionHelp,
        R.id.imgTotalCommissionHelp,
        R.id.btnTaskReward,
    )
    fun onClick(v: View) {
        when (v.id) {
            // Passes the cached balance. A tap before the first successful load is ignored.
            R.id.btnWithdrawal -> commission?.let {
                WithdrawalActivity.start(this, it.balance)
            }
            R.id.layoutRefundRecord -> CommissionRecordAct.startCommissionRecord(
                this, 2)
            R.id.layoutCommissionRefundRecord -> {
                WithdrawRecordListActivity.start(this)
            }
            R.id.layoutFrozen -> CommissionRecordAct.startCommissionRecord(
                this, 2)
            R.id.imgFrozenCommissionHelp -> {
                SimpleDialog.buildConfirmDialog(
                    "帮助",
                    StringUtil.fromHtml(resources.getString(R.string.str_frozen_amount_help)),
                    "我知道了",
                    null, context = this).rxShow(this)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<Boolean?>() {
                        override fun fire(value: Boolean?) {
                        }
                    })
            }
            R.id.imgTotalCommissionHelp -> {
                SimpleDialog.buildConfirmDialog(
                    null,
                    "佣金总额=可提现佣金+线下结算+冻结中佣金",
                    "我知道了",
                    null, context = this).rxShow(this)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<Boolean?>() {
                        override fun fire(value: Boolean?) {
                        }
                    })
            }
            R.id.btnTaskReward -> {
                TaskRewardFragment.start(this)
            }
        }
    }

    /**
     * Requests reward statistics for the current user's org and writes the total to
     * `tvTaskReward`. There is no override here for errors, so failures get only
     * `RequestObserver`'s default handling.
     */
    fun getTotalReward(){
        val findMyInvite =
            HttpApiService.api.rewardAmountStatistics(AccountHelper.getUser().orgId)
        findMyInvite.lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<TotalReward>() {
                override fun onSucceed(data: TotalReward) {
                    data.apply {
                        findViewById<TextView>(R.id.tvTaskReward).text = totalRewardAmount.formatPrice()
                    }
                }

            })
    }

    /**
     * 获取/刷新佣金信息
     */
    private fun getCommisstionInfo() {
        val commissionObservable: Observable<HttpResult<GetCommissionResp>> =
            HttpApiService.api.findCommisstionByOrgId()
        HttpApiService.createLifecycleRequest(commissionObservable, lifecycle)
            .subscribe(object : RequestObserver<GetCommissionResp>() {
                override fun onSucceed(data: GetCommissionResp?) {
                    // The refresh spinner is stopped on both success and error, so it never stays
                    // stuck.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    // Null data gets the same `setState(2)` as a request error, and `commission`
                    // keeps its previous value.
                    if (data != null) {
                        setState(0)
                        commission = data
                        refreshCommisstionUI()
                    } else {
                        setState(2)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // Keeps the base observer's error handling before updating this screen's
                    // state.
                    super.onError(code, msg)
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    setState(2)
                }
            })
    }

}
