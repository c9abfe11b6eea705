package com.briralia.handshop.dialog

import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.WebUrlHelper

/**
 * Tells that the function needs a membership and offers the membership purchase page; toLive
 * words it for live broadcasts. Emits true when the user goes to buy.
 */
class VipUpgradeDialog : BaseDialogFragment<Boolean>() {
    private var toLive = false

    fun setToLive(toLive: Boolean): VipUpgradeDialog {
        this.toLive = toLive
        return this
    }

    override fun getLayoutId() = R.layout.dialog_vip_upgrade

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tvContent).text =
            if (toLive) "开通会员后即可使用直播功能" else "开通会员后即可使用该功能"
        requireView().findViewById<TextView>(R.id.btnClose).setOnClickListener {
            onObserverDataChange(false)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btnUpgrade).setOnClickListener {
            onObserverDataChange(true)
            // Show state 1 is the 4-hour trial, 2 a normal account.
            val showState = if (AccountHelper.getOwnInfo().is4HourExperience) 1 else 2
            WebActivity.start(requireActivity(), WebUrlHelper.getVipUpgradeUrl(showState, 1), "购买会员")
            dismiss()
        }
    }
}
