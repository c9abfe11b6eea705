/*
 * Shows the membership prompt as an AlertDialog through one lazily created shared instance. A
 * VIP-type account that is not open gets the expiry text, and any other account gets the
 * free-version text. The positive button passes showType and the VIP-type flag as an int to
 * VipHelper.toVipPage.
 */
package com.briralia.handshop.helper

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.modle.getIntValue

/**
 * Membership prompts. showFreeDialog tells an account without an open VIP that its features are
 * limited and offers the VIP page.
 */
class MemberDialogHelper private constructor() {

    companion object {
        private val sharedInstance by lazy { MemberDialogHelper() }

        @JvmStatic
        fun getInstance(): MemberDialogHelper = sharedInstance
    }

    fun showFreeDialog(activity: FragmentActivity?) {
        // Returns silently with no activity, a finishing activity, no own info or an open VIP.
        if (activity == null || activity.isFinishing) return
        val ownInfo = AccountHelper.getOwnInfo() ?: return
        if (ownInfo.isOpenVip()) return
        AlertDialog.Builder(activity)
            .setMessage(if (ownInfo.isVipType()) "您的VIP已过期，续费后可继续使用完整功能。" else "当前为免费版，开通VIP可使用完整功能。")
            .setNegativeButton("暂不", null)
            .setPositiveButton("去开通") { _, _ ->
                VipHelper.toVipPage(ownInfo.showType, ownInfo.isVipType().getIntValue())
            }
            .show()
    }
}
