/*
 * Runs the app's payment flows as RxJava Observable chains that mix server requests with modal
 * dialogs. The password checks start from the server's is-set flag. If it is unset, they offer
 * setup through dialogs, and only then open the verification dialog. Recharging asks the server
 * for an order, parses the returned JSON into WeChat Pay parameters, maps the result code to
 * success or an AppException, and then refreshes the account info. The companion keeps one
 * WeChatPayHelper from the start of a payment until its result arrives.
 */
package com.briralia.handshop.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.dialog.SelectPayModeDialog
import com.briralia.handshop.dialog.SetPayPasswordDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.dialog.VerificationPayPasswordDialog
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.PayResult
import io.reactivex.Observable
import java.math.BigDecimal
import kotlin.math.roundToLong
import org.json.JSONObject

class PayHelperKt {
    companion object {
        /**
         * Holds the helper for the payment in progress. A new recharge destroys the previous
         * helper first, and the result step sets this back to null.
         */
        private var weChatPayHelper: WeChatPayHelper? = null

        /**
         * Emits true at once when the server reports a password is set. Otherwise the user must
         * confirm setup, and cancelling completes the stream without emitting anything. Once the
         * setup dialog emits any value, the success notice is shown and the notice's own result is
         * emitted.
         */
        fun checkPayPasswordIsSetting(activity: FragmentActivity): Observable<Boolean> {
            return HttpApiService.createRequest(HttpApiService.api.isSetPwd())
                .flatMap {
                    if (it.data) {
                        Observable.just(true)
                    } else {
                        SimpleDialog.buildConfirmDialog(
                            "设置支付密码",
                            "出于保护账户安全考虑，首次充值前需要设置6位数字的支付密码，后续每次使用账户余额需要验证支付密码",
                            "立即设置",
                            "取消",
                            activity
                        ).setCanCancel(false)
                            .setCenterGravity()
                            .rxShow(activity)
                            .flatMap {
                                if (it) setPayPassword(activity) else Observable.empty<Boolean>()
                            }
                            .flatMap {
                                SimpleDialog.buildConfirmDialog(null, "支付密码设置成功，使用账户余额支付时需要验证，请牢记支付密码", "确定", null, activity)
                                    .setCanCancel(false)
                                    .rxShow(activity)
                            }
                    }
                }
        }

        fun setPayPassword(activity: FragmentActivity): Observable<Boolean> {
            return SetPayPasswordDialog()
                .rxShow(activity)
        }

        /**
         * 验证支付密码
         */
        fun verificationPayPassword(activity: FragmentActivity): Observable<Boolean> {
            // Only a true from the setting check opens the verification dialog. A false or an
            // empty completion ends the stream with nothing emitted.
            return checkPayPasswordIsSetting(activity)
                .flatMap {
                    if (it) VerificationPayPasswordDialog()
                        .rxShow(activity)
                    else
                        Observable.empty()
                }
        }

        fun selectPayMode(
            activity: FragmentActivity,
            payAmount: Long = 0,
            selectPayMode: Int
        ): Observable<Int> {
            return SelectPayModeDialog(payAmount, selectPayMode)
                .rxShow(activity)
        }

        /**
         * The receiver compiles to a leading FragmentActivity parameter. Without a distinct JVM
         * name, this would clash with selectPayMode(activity, Long, Int).
         */
        @JvmName("selectPayModeExt")
        fun FragmentActivity.selectPayMode(totalAmount: Long, lastMode: Int): Observable<Int> =
            selectPayMode(this, totalAmount, lastMode)

        /**
         * 充值
         */
        fun recharge(context: Context, amount: Long, fee: Long = 0): Observable<Boolean> {
            return HttpApiService.createRequest(
                HttpApiService.api
                    .recharge(amount, fee)
            )
                .flatMap {
                    // The response data is passed on as a JSON string to the overload below.
                    recharge(context, it.data.toString())
                }
        }

        /**
         * 充值
         */
        fun recharge(context: Context, data: String): Observable<Boolean> {
            weChatPayHelper?.destroy()
            return Observable.just(data)
                .flatMap {
                    // Malformed JSON throws here inside flatMap, so it reaches subscribers as an
                    // error. Missing string fields become empty strings through optString.
                    val jsonObject = JSONObject(data)
                    val orderNo = jsonObject.optString("orderNo")
                    var sign = jsonObject.optJSONObject("sign")
                        ?: return@flatMap Observable.error<PayResult>(AppException("支付失败"))
                    val timeStamp = sign.optString("timeStamp")
                    val nonceStr = sign.optString("nonceStr")
                    val paySign = sign.optString("paySign")
                    val mchId = sign.optString("mchId")
                    val prepayId = sign.optString("prepayId")
                    weChatPayHelper = WeChatPayHelper.with(context)
                    return@flatMap weChatPayHelper!!.pay(mchId, prepayId, paySign, nonceStr, timeStamp)
                }
                .flatMap {
                    weChatPayHelper = null
                    // The code treats 9000 as success and 6001 as cancellation. Any other code
                    // fails with a generic WeChat payment error.
                    when (it.resultStatus) {
                        9000 -> {
                            Observable.just(true)
                        }
                        6001 -> {
                            Observable.error<Boolean>(AppException("支付已取消"))
                        }
                        else -> {
                            Observable.error<Boolean>(AppException("微信支付失败"))
                        }
                    }
                }
                .flatMap {
                    // After a successful payment the balance is refreshed. A refresh failure still
                    // yields true, because the payment itself has already succeeded.
                    if (it) {
                        //刷新余额
                        AccountHelper.getPersonalInfo()
                            .flatMap {
                                Observable.just(true)
                            }
                            .onErrorResumeNext(Observable.just(true))
                    } else {
                        Observable.just(false)
                    }
                }
        }

        /**
         * 计算费用
         * @param amount 金额
         * @param rate 费用比例
         * @return 费用，不足1时为0
         */
        fun mathFee(amount: Long, rate: Double): Long {
            // Both operands go through their decimal strings, so the product is exact before
            // rounding. For example, 1000 at rate 0.006 gives 6, 100 at 0.006 gives 0.6, which
            // rounds to 1, and 100 at 0.003 gives 0.3, which rounds to 0.
            val fee = BigDecimal(amount.toString())
                .multiply(BigDecimal(rate.toString()))
                .toDouble()
                .roundToLong()
            return if(fee < 1) 0 else fee
        }
    }
}
