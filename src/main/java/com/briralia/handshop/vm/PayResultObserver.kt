/*
 * Reacts to a payment result. On success it posts EventBus event 1003, closes the host activity
 * and opens the recharge success screen, using the amount and start time from the owner's current
 * request.
 */
package com.briralia.handshop.vm

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.eventbus.EventMessage
import com.briralia.handshop.fragment.RechargeSuccessFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.PayResult

import org.greenrobot.eventbus.EventBus

/**
 * 微信支付结果，成功后发送event、关闭页面并跳转成功页面
 */
class PayResultObserver(
    private val hostActivity: FragmentActivity,
    private val owner: ReleasePopularityActManagerVM
) : BaseObserver<PayResult>(hostActivity, false, true) {
    override fun fire(value: PayResult?) {
        super.fire(value)
        // A null value or a false isSuccess does nothing beyond the base handling. Amount and time
        // fall back to 0 when the owner has no current request info.
        if (value?.isSuccess == true) {
            EventBus.getDefault().post(EventMessage(1003))
            hostActivity.finish()
            RechargeSuccessFragment.startCommon(
                activity = hostActivity,
                operationType = 3,
                amount = owner.currRequestInfo?.totalAmount?: 0,
                time = owner.currRequestInfo?.startTime?: 0
            )
        }
    }
}
