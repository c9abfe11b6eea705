/*
 * Shows the member center: initView sets the title and wires btnRenew to VipHelper.buyVip.
 * onResume reloads the account's shop name and membership expiry each time the screen comes back.
 */
package com.briralia.handshop.activity

import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.VipHelper
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.TimeUtil
import java.util.Date

/**
 * The member center of a VIP account: its shop, membership expiry and the renewal entry.
 */
class YCMemberCenterActivity : BasicAct<IPresenter<*>>() {

    override fun layoutId() = R.layout.activity_yc_member_center

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.txt_title).text = "会员中心"
        findViewById<TextView>(R.id.btnRenew).setOnClickListener { VipHelper.buyVip() }
    }

    override fun onResume() {
        super.onResume()
        val ownInfo = AccountHelper.getOwnInfo()
        findViewById<TextView>(R.id.tvOrgName).text = ownInfo.orgName
        findViewById<TextView>(R.id.tvExpire).text = when {
            ownInfo.isOverTime -> "会员已过期"
            // An expired account shows the expired text first. Otherwise a positive expire, read
            // by Date as epoch milliseconds, is formatted as yyyy-MM-dd, and zero or less leaves
            // the line empty.
            ownInfo.expire > 0 -> "会员有效期至 " + TimeUtil.getTimeStamp(Date(ownInfo.expire), "yyyy-MM-dd")
            else -> ""
        }
    }
}
