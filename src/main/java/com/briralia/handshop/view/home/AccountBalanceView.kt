/*
 * Home-page DIY module that shows the organisation account balance and a button to view the
 * account bill, driven by the OrgAccountBalanceInfo carried in diyModule.data. The constructor
 * inflates the layout and fills it at once, and loadData repeats the same fill. Each refresh
 * therefore re-applies the hide flags, re-requests personal info bound to the activity lifecycle
 * and re-registers the bill button's listener.
 */
package com.briralia.handshop.view.home

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.OrgAccountBalanceInfo
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomBgButton

class AccountBalanceView(val activity: FragmentActivity, val diyModule: DiyModule) :
    ConstraintLayout(activity), IDiyView {

    init {
        // The default margins are kept except top and bottom, which are zeroed.
        layoutParams = DiyViewControl.createDefMarginLayoutParams().apply {
            topMargin = 0
            bottomMargin = 0
        }

        LayoutInflater.from(activity)
            .inflate(R.layout.view_user_center_diy_account_balance, this, true)

        setAccountBalance()
    }

    private fun setAccountBalance() {
        // The as cast throws ClassCastException unless the module's data is an
        // OrgAccountBalanceInfo.
        val accountBalanceInfo = diyModule.data as OrgAccountBalanceInfo
        val isHideBalance = accountBalanceInfo.accountBalanceHide.isTrue()

        if (isHideBalance) {
            findViewById<TextView>(R.id.tvAccountBalanceStr).visibility = View.GONE
            findViewById<TextView>(R.id.tvMoneySymbol).visibility = View.GONE
            findViewById<TextView>(R.id.tvAccountBalance).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvAccountBalanceStr).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMoneySymbol).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAccountBalance).visibility = View.VISIBLE
            //这个是用于更新余额金额的，不能去掉
            AccountHelper.getPersonalInfo().lifecycleNor(activity.lifecycle)
                .subscribe(object : BaseObserver<OwnInfo>() {
                    override fun fire(value: OwnInfo) {
                        super.fire(value)
                        // The shown amount is read from AccountHelper.getOwnInfo() rather than
                        // from value, and is formatted to two decimal places.
                        findViewById<TextView>(R.id.tvAccountBalance).text =
                            AccountHelper.getOwnInfo().balance.formatPriceTwoDecimal()
                    }
                })
        }


        findViewById<CustomBgButton>(R.id.btnSeeAccountBill).run {
            visibility = if (accountBalanceInfo.accountDetailHide.isTrue()) View.GONE else View.VISIBLE
            setOnClickListener {
                //埋点
                ClickEventTrackerHelper.onEvent("my_account_detail")
                // With no jump target, the tap only records the tracking event.
                accountBalanceInfo.jump?.run {
                    CheckFunctionAuthorityHelper.startJump(this, activity, "")
                }
            }
        }
    }


    /**
     * This re-runs the full fill, including a new personal-info request whenever the balance is
     * shown.
     */
    override fun loadData() {
        setAccountBalance()
    }

}
