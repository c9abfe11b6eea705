/*
 * Binds one commission record into a row of the invitation-reward list. The row shows the shop
 * logo and name, the promoter, a styled commission amount and a status line. It also shows a
 * direct/indirect label, the order number with its purchase time, an optional threshold-fee line
 * and the invitation group. BaseQuickAdapter calls convert for each row it binds. Every view that
 * can change is therefore set on each call, because a recycled row keeps whatever the previous
 * record left in it.
 */
package com.briralia.handshop.fragment.invitation_reward

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.withdraw.CommissionRecord
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.timeFormat
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView

class InvitationRewardListAdapter :
    BaseQuickAdapter<CommissionRecord, BaseViewHolder>(R.layout.item_invitation_reward) {
    override fun convert(helper: BaseViewHolder, item: CommissionRecord?) {
        // A null item returns before any view is touched, so the row keeps the content of the
        // record it showed before.
        item ?: return
        //商家头像
        ImageProxy.loadOssTumbnail(
            item.sellOrgLogo,
            helper.itemView.findViewById<RadiusImageView>(R.id.imgHead),
            intArrayOf(35, 35),
            R.drawable.ic_default_color
        )
        //商家名称
        helper.itemView.findViewById<TextView>(R.id.tvSellOrgName).text = item.sellOrgName
        //推广人名称
        helper.itemView.findViewById<TextView>(R.id.tvStaffOrgName).text =
            "推广人: ${item.staffOrgName}"
        //佣金
        helper.itemView.findViewById<TextView>(R.id.tvCommission).text =
            TextSpanHelper.newInstance()
                .append("佣金￥", TextSpanHelper.createTextSizeSpan(12))
                .append(
                    item.commission.formatPrice(),
                    TextSpanHelper.createTextSizeSpan(17),
                    TextSpanHelper.createBlodTextSpan()
                )
                .build()

        //佣金状态
        val spannable = TextSpanHelper.newInstance()
        // When commissionPayType is true, the grey offline-settlement note goes first and the
        // status word is appended after it in the same span; for example, pay type true with
        // status 2 gives the note followed by "已解冻".
        if (item.commissionPayType.isTrue()) {
            spannable.append(
                "（请联系商家线下结算）",
                TextSpanHelper.createForegroundColorSpan("#FF888888"),
                TextSpanHelper.createTextSizeSpan(11)
            )
        }
        // Only statuses 1, 2 and 3 append a word; any other value, such as 0, leaves just the
        // note, or an empty text when the note is absent too.
        when (item.commissionStatus) {
            1 -> spannable.append(
                "冻结中",
                TextSpanHelper.createForegroundColorSpan("#FF555555"),
                TextSpanHelper.createTextSizeSpan(12)
            )
            2 -> spannable.append(
                "已解冻",
                TextSpanHelper.createForegroundColorSpan("#FF555555"),
                TextSpanHelper.createTextSizeSpan(12)
            )
            3 -> spannable.append(
                "已失效",
                TextSpanHelper.createForegroundColorSpan("#FF555555"),
                TextSpanHelper.createTextSizeSpan(12)
            )
        }
        helper.itemView.findViewById<TextView>(R.id.tvCommissionStatus).text = spannable.build()


        val label = helper.itemView.findViewById<CustomBgButton>(R.id.tvLabel)
        // Source 1 picks red and the "直推" text set below; every other source, including unexpected
        // values, falls through to orange and "间推".
        val color = Color.parseColor(
            if (item.commissionSource == 1) "#F0142D" else "#FD7C0A"
        )
        label.borderColor = color
        label.setTextColor(color)
        // Border and text color are assigned first, and redraw comes after them so the custom
        // button repaints with the new color.
        label.redraw()

        helper.itemView.findViewById<CustomBgButton>(R.id.tvLabel).text =
            if (item.commissionSource == 1) "直推" else "间推"
        //订单号
        helper.itemView.findViewById<TextView>(R.id.tvOrderNO).text =
            "订单号：${item.orderNo}   ${item.buyTime.timeFormat()}"
        // The fee line gets a true flag only for a real amount; null and -1 both pass false, so a
        // row recycled from a record that had a fee does not keep the old line.
        if (item.thresholdAmount != null) {
            if (item.thresholdAmount != -1L) {
                helper.setGone(com.briralia.sswb.R.id.thresholdFee, true)
                val span = TextSpanHelper.newInstance()
                    .append(
                        TextSpanHelper.createSpanText(
                            "加入门槛费：", 12f, MApplication.getAppColor(R.color.grey_555555)
                        )
                    )
                    .append(
                        TextSpanHelper.createSpanText(
                            StringUtil.getRMBPrice(item.thresholdAmount),
                            14f,
                            MApplication.getAppColor(R.color.red_f0142d)
                        )
                    )
                    .build()
                // The text is set only in the branch where the line is made visible; the hidden
                // branches leave the old text in place, unseen.
                helper.itemView.findViewById<TextView>(R.id.thresholdFee).text = span
            } else {
                helper.setGone(com.briralia.sswb.R.id.thresholdFee, false)
            }
        } else {
            helper.setGone(com.briralia.sswb.R.id.thresholdFee, false)
        }

        //分组信息
        helper.itemView.findViewById<TextView>(R.id.tvGroupName).text =
            "邀请分组: ${item.staffGroupName}（${item.staffGroupRoleName}）"
        // Asks the shop name view to lay itself out again once all the texts in the row have been
        // replaced.
        helper.getView<TextView>(com.briralia.sswb.R.id.tvSellOrgName).requestLayout()
    }
}
