package com.briralia.handshop.dialog

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** Dialogs for a refund the server refused. */
object RefundFaillDialog {

    /** The account balance does not cover the refund (code 400002). */
    @JvmStatic
    fun showFail1(context: Context?) = show(context, "账户余额不足，退款失败，请充值后再试")

    /** The order can no longer be refunded (code 400003). */
    @JvmStatic
    fun showFail2(context: Context?) = show(context, "该订单当前不支持退款")

    private fun show(context: Context?, message: String) {
        val activity = context as? FragmentActivity ?: return
        SimpleDialog.buildConfirmDialog(message, "知道了", activity).show(activity)
    }
}
