/*
 * Drives a payment screen: live-data fields hold the total, fee, deduction flag, activity times
 * and display texts, and helpers format the amount and time range for display. submit decides
 * whether balance deduction applies; if it does, it first runs
 * PayHelperKt.verificationPayPassword. In both cases it then runs the order request in requestOB.
 * A deduction payment completes on the order response; otherwise wechatPay starts a WeChat payment
 * from that response and registers a lifecycle observer. replayPayDialog offers a retry that
 * reuses the stored response.
 */
package com.briralia.handshop.vm

import android.app.Application

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WeChatPayHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.EventTarget
import com.briralia.handshop.modle.PayResult
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.colorSpan
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.timeFormat
import com.briralia.handshop.vm.base.BaseViewModel

import io.reactivex.Observable

class PayVM(application: Application) : BaseViewModel(application) {
    constructor() : this(MApplication.getInstance())

    companion object {
        /**
         * 是否使用余额抵扣
         */
        fun useStaticDeduction(isDeduction: Int, totalAmount: Long): Boolean {
            // A balance below the total rules deduction out whatever the flag says, e.g. balance
            // 500 against total 800 gives false. An equal balance passes through to the flag.
            if (AccountHelper.getOwnInfo().balance < totalAmount) {
                return false
            }
            return isDeduction.isTrue()
        }
    }

    /** 总价 */
    val totalAmountLiveData = getLiveData(0L)

    //手续费
    val feeLiveData = getLiveData(0L)

    /** 是否使用了余额抵扣 */
    val isDeductionLiveData = getLiveData(true.intValue)

    /**活动开始时间*/
    val startTimeLiveData = getLiveData(0L)

    /**活动结束时间*/
    val endTimeLiveData = getLiveData(0L)

    /**标题*/
    val titleLiveData = getLiveData("确认支付")

    /**微信支付描述*/
    val wechatDesLiveData = getLiveData("支付并派红包")

    /**抵扣支付描述*/
    val deductionDesLiveData = getLiveData("立即派红包")

    /**奖励描述*/
    val awardDesLiveData = getLiveData("")

    //请求订单api
    var requestOB: Observable<String> = Observable.just("")


    var type = 1

    /**
     * Last order response given to wechatPay, kept so replayPayDialog can retry without requesting
     * the order again.
     */
    var resultJson: String? = null

    /**
     *  计算实际需要支付
     */
    fun obtainPayMoneyDes(isDeduction: Int, totalAmount: Long): CharSequence {
        val total = totalAmount.formatPriceTwoDecimal()
        // With deduction the total is followed by a second "需支付" line repeating it; without
        // deduction only the total is shown.
        return if (useDeduction(isDeduction, totalAmount)) {
            TextSpanHelper.newInstance()
                .append(total + "元", R.color.grey_555555.colorSpan)
                .append("\n")
                .append("需支付： ", R.color.black_222222.colorSpan)
                .append(total, R.color.colorPrimary.colorSpan)
                .append(" 元", R.color.black_222222.colorSpan)
                .build()
        } else {
            TextSpanHelper.newInstance()
                .append(total + "元", R.color.grey_555555.colorSpan)
                .build()
        }
    }

    /**
     * 是否使用余额抵扣
     */
    fun useDeduction(
        isDeduction: Int = isDeductionLiveData.value ?: 0,
        totalAmount: Long = totalAmountLiveData.value ?: 0L
    ): Boolean {
        // The defaults read the live-data fields at call time; a null field counts as 0.
        return useStaticDeduction(isDeduction, totalAmount)
    }

    /**
     * 描述活动时间
     */
    fun actTimeDes(startTime: Long, endTime: Long): CharSequence {
        // Both ends use minute precision; the result puts start on one line and "至 end" on the
        // next.
        val start = startTime.timeFormat("yyyy-MM-dd HH:mm")
        val end = endTime.timeFormat("yyyy-MM-dd HH:mm")
        return TextSpanHelper.newInstance()
            .append(start)
            .append("\n至 ")
            .append("$end")
            .build()
    }

    fun submit(activity: FragmentActivity, onComplete: (Boolean) -> Unit) {
        // The deduction decision is taken once here, when submit is called.
        Observable.just(useDeduction())
            .flatMap {
                // Only the deduction path goes through the pay-password step; the other path emits
                // true directly so the chain reaches the order request.
                if (it)
                    PayHelperKt.verificationPayPassword(activity)
                else
                    Observable.just(true)
            }
            .flatMap {
                // The order request runs after the previous step emits, and its String result
                // reaches fire.
                requestOB
            }.lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<String>(activity, true, true) {
                override fun fire(value: String) {
                    super.fire(value)
                    // useDeduction is evaluated again here, so the live-data values at response
                    // time pick the branch.
                    if (useDeduction()) {
                        onComplete.invoke(true)
                    } else {
                        wechatPay(activity, value, onComplete)
                    }
                }
            })
    }


    internal fun wechatPay(activity: FragmentActivity, data: String?, onComplete: (Boolean) -> Unit) {
        // Stored before parsing, so a retry reuses this exact response.
        this.resultJson = data
        val json = data?.getJsonObject()
        // Without a "sign" object no payment starts, no observer is added and onComplete is not
        // called.
        json?.optJSONObject("sign")?.let { sign ->
            val orderNo = sign.optString("orderNo")
            WeChatPayHelper.with(activity)
                .pay(
                    sign.optString("mchId"),
                    sign.optString("prepayId"),
                    sign.optString("paySign"),
                    sign.optString("nonceStr"),
                    sign.optString("timeStamp")
                )
                .lifecycleNor(activity.lifecycle)
                .subscribe(object : BaseObserver<PayResult>(activity, false, true) {
                    override fun fire(payResult: PayResult?) {
                        super.fire(payResult)
                        // Only a successful result calls onComplete; a null or failed result
                        // leaves it uncalled here.
                        payResult?.run {
                            if (payResult.isSuccess()) {
                                onComplete.invoke(true)
                            }
                        }
                    }
                })

            // The ON_PAUSE/ON_RESUME pair and orderNo go to WechatPayObserver together with this
            // view model and the callback.
            val eventTarget = EventTarget(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_RESUME)
            val wechatPayObserver =
                WechatPayObserver(eventTarget, orderNo, activity, this, onComplete)

            // A new observer is added on every wechatPay call, including each retry from
            // replayPayDialog.
            activity.lifecycle.addObserver(wechatPayObserver)

        }

    }

    internal fun replayPayDialog(activity: FragmentActivity, onComplete: (Boolean) -> Unit) {
        // Choosing "重新支付" calls wechatPay again with resultJson; cancelling does nothing.
        SimpleDialog.buildConfirmDialog("支付失败,请尝试重新支付", "重新支付", "取消", activity)
            .rxShow(activity).lifecycleNor(activity.lifecycle).subscribe { isRePay ->
                if (isRePay) {
                    wechatPay(activity, resultJson, onComplete)
                }
            }
    }

}
