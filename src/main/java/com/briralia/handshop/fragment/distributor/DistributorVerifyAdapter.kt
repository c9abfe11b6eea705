/*
 * Binds each pending staff invitation to a review row with an avatar, name, phone, invitation
 * text, inviter and a styled joining-cost line. Agree and cancel clicks are passed back through
 * BaseQuickAdapter's child-click mechanism, so the hosting fragment decides what they do.
 */
package com.briralia.handshop.fragment.distributor

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StringUtil

class DistributorVerifyAdapter : BaseQuickAdapter<StaffInfo, BaseViewHolder>(R.layout.item_distributor_verify) {
    override fun convert(helper: BaseViewHolder, item: StaffInfo?) {
        // A null item returns before any view is set, so the recycled row keeps whatever it showed
        // before.
        if (item == null) return
        // Staff entries use staffHeadImg and other entries use staffIcon; the picture is loaded
        // circle-cropped.
        ImageProxy.loadOssTumbnailAsCircleCrop(
            if (item.isStaff) item.staffHeadImg else item.staffIcon,
            helper.getView<ImageView?>(com.briralia.sswb.R.id.ivHeadIcon),
            45
        )
        // Builds the label, price and unit as three spans: the price comes from
        // StringUtil.getPriceRMB at size 22 in red, and the text around it is size 13 in grey. The
        // text is built even when joinCost is null, and the views hide it then.
        var cost = TextSpanHelper.newInstance()
            .append(
                TextSpanHelper.createSpanText(
                    "加入门槛", 13f, MApplication.getAppColor(
                        R.color.grey_555555
                    )
                )
            )
            .append(
                TextSpanHelper.createSpanText(
                    StringUtil.getPriceRMB(
                        item.joinCost
                    ), 22f, MApplication.getAppColor(
                        R.color.red_f0142d
                    )
                )
            )
            .append(TextSpanHelper.createSpanText("元", 13f, MApplication.getAppColor(R.color.grey_555555)))
            .build()
        // A null phone or inviter prints as empty text, and a null roleName falls back to 分销员 in
        // the description. Whether the cost and pay views show depends on joinCost being non-null.
        helper.setText(R.id.idv_tv_name, item.staffName)
            .setText(R.id.idv_tv_phone, "手机号: ${item.staffPhone ?: ""}")
            .setText(R.id.idv_tv_desc, "邀请加入${item.groupName}成为${item.roleName ?: "分销员"}")
            .setGone(R.id.idv_tv_cost, item.joinCost != null)
            .setGone(R.id.idv_tv_pay, item.joinCost != null)
            .setText(R.id.idv_tv_cost, cost)
            .setText(R.id.idv_tv_invite_people, "邀请人: ${item.inviteOrgName ?: ""}")
            .addOnClickListener(R.id.idv_btn_agree, R.id.idv_btn_cancel)
    }
}
