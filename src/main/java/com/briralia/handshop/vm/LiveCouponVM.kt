/*
 * Backs one coupon row in a live room. It holds the coupon as live data and formats its time
 * range, counts and amount as coloured spans. distributeCoupon flips openStatus and passes the new
 * value to editCoupon, which sends one EDIT action to the server. Only on success does editCoupon
 * write the status and count back into data and restyle the button. The static binding adapter
 * applies the same button styling from layouts, so both paths give a given status the same look.
 */
package com.briralia.handshop.vm

import android.view.View

import androidx.databinding.BindingAdapter

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Action
import com.briralia.handshop.modle.CouponAction
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.req.LiveCoupon
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.lifecycle
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.CustomBgButton

/**
 * liveId is sent with every edit, so the server applies the change to this room's coupon.
 */
class LiveCouponVM(var liveId: Long) {

    val data = getLiveData(LiveCoupon())

    fun obtainTimeDes(beginTime: Long, endTime: Long): String {
        return "${TimeUtil.formatTimeHHMMDD(beginTime)} - ${TimeUtil.formatTimeHHMMDD(endTime)}"
    }

    /**
     * couponNum comes from the argument, but the received count is read from the current data
     * value.
     */
    fun dataDes(couponNum: Int): CharSequence {
        return TextSpanHelper.newInstance()
            .append("派券数 ")
            .append(couponNum.toString(), TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.colorPrimary)))
            .append( " | 已领取 ")
            .append(data.value?.recieveNum.toString(), TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.colorPrimary)))
            .build()

    }

    /**
     * The amount is parsed with toLong, so a non-numeric string throws. A formatted price shorter
     * than 6 characters is drawn at size 30, a longer one at 16, so long amounts still fit.
     */
    fun moneyDes(amount: String): CharSequence {
        return TextSpanHelper.newInstance()
            .append("¥", TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.colorPrimary)),
                TextSpanHelper.createTextSizeSpan(15))
            .append(amount.toLong().formatPrice(), TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.colorPrimary)),
                TextSpanHelper.createTextSizeSpan( if (amount.toLong().formatPrice().length < 6) 30 else 16))
            .append("\n代金券")
            .build()
    }

    fun distributeCoupon(view: View) {
        data.value?.apply {
            // A status of 1 requests 2, and any other value, including 2, requests 1. The button
            // and toast treat 2 as one state and every other value as the other.
            editCoupon(view, couponId, couponNum, this@LiveCouponVM.liveId, if (openStatus == 1) 2 else 1)
        }
    }

    fun editCoupon(
        view: View,
        couponId: Long,
        couponNum: Int,
        liveId: Long,
        openStatus: Int,
    ) {
        // The request is tied to the view's lifecycle. This keeps a response that arrives late
        // from running against a destroyed screen.
        HttpApiService.api.liveCouponAdd(
            mutableListOf(
                CouponAction(
                    Action.EDIT, couponId, couponNum, liveId, openStatus
                )
            )
        ).lifecycleRequest(view.lifecycle).subscribe(object :
            RequestObserver<JsonNode>(view.context, true) {
            override fun onSucceed(t: JsonNode) {
                // Local state changes only after the server accepts the edit, so the row never
                // shows a status the server rejected.
                data.value?.apply {
                    this.openStatus = openStatus
                }
                data.value?.apply {
                    this.couponNum = couponNum
                }
                // Views that are not a CustomBgButton still get the data update, but they get no
                // restyle and no toast.
                if (view is CustomBgButton) {
                    distributeButtonUpdate(view, openStatus)
                    // The toast is chosen from the new status, so it describes the state just
                    // entered.
                    if (openStatus != 2) {
                        ViewUtils.showToast("该优惠券停止派发")
                    } else {
                        ViewUtils.showToast("该优惠券开始派发")
                    }
                }
            }
        })
    }

    companion object {

        /**
         * JvmStatic lets data binding call this as a static method from layout XML. The same
         * function also restyles the button after a successful edit.
         */
        @JvmStatic
        @BindingAdapter("distributeButtonUpdate")
        fun distributeButtonUpdate(bgButton: CustomBgButton, openStatus: Int) {
            // Border colour, text colour and label all switch on openStatus == 2. redraw runs last
            // so the button repaints with all three changes at once.
            bgButton.apply {
                bgButton.setBorderColor(
                    ColorUtil.getColor(
                        if (openStatus == 2) R.color.spec_stroke else R.color.theme_button_color
                    )
                )
                bgButton.setTextColor(ColorUtil.getColor(if (openStatus == 2) R.color.label_color else R.color.theme_button_color))
                bgButton.setText(
                    if (openStatus != 2)
                        "开始派券" else "停止派券"
                )
                bgButton.redraw()
            }

        }

    }

}
