/*
 * Handles the server reply to submitting an activity, branching on the owner view model's state.
 * For a release paid by deduction, it posts EventBus event 1003, opens the recharge success screen
 * and closes the host. For a release without deduction, it passes the reply's data as a string to
 * the owner's WeChat payment. For an edit, it posts the same event, shows a success toast and
 * closes the host.
 */
package com.briralia.handshop.vm

import androidx.fragment.app.FragmentActivity

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.eventbus.EventMessage
import com.briralia.handshop.fragment.RechargeSuccessFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.utils.showToast

import org.greenrobot.eventbus.EventBus

/**
 * 提交活动的返回结果处理：发布时抵扣或呼起微信支付，修改时提示成功
 */
class SubmitActObserver(
    private val owner: ReleasePopularityActManagerVM,
    private val hostActivity: FragmentActivity
) : BaseObserver<Data<JsonNode>>(hostActivity, true, true) {
    override fun fire(value: Data<JsonNode>?) {
        super.fire(value)
        if (owner.isRelease()) {
            if (owner.useDeduction()) {
                EventBus.getDefault().post(
                    EventMessage(1003)
                )
                RechargeSuccessFragment.startCommon(
                    hostActivity,
                    operationType = 3,
                    amount = owner.currRequestInfo?.totalAmount ?: 0,
                    time = owner.currRequestInfo?.startTime ?: 0
                )
                hostActivity.finish()
            } else {
                owner.wechatPay(hostActivity, value?.data?.toString())
            }

        } else {
            EventBus.getDefault().post(
                EventMessage(1003)
            )
            showToast("修改成功")
            hostActivity.finish()
        }
    }
}
