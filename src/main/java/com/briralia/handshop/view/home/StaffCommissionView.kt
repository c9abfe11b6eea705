/*
 * Shows a staff and commission summary card, inflated from view_staff_commission into this
 * LinearLayout. One click listener routes taps on five children by comparing the clicked view with
 * each of them. setSalesStatistics fills the figures and uses the current user's twoDistrSwitch to
 * choose between showing indirect commission and promotion count. updateBanner hides the whole
 * card when it gets no list.
 */
package com.briralia.handshop.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.SpreadShopActivity
import com.briralia.handshop.activity.commission_record.CommissionRecordAct
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.MyCustomerFragment
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getActivity

class StaffCommissionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_staff_commission, this, true)
        // Every branch except the commission-record one casts the constructor context to
        // FragmentActivity. The view must therefore be inflated with a FragmentActivity context,
        // or those taps throw ClassCastException.
        ViewUtils.setOnClickListener(
            {
                when (it) {
                    findViewById<TextView>(R.id.btnEnter), findViewById<LinearLayout>(R.id.btnEnterStaff) ->
                        MyCustomerFragment.start(context as FragmentActivity)
                    findViewById<ConstraintLayout>(R.id.tvInviteStaff) ->
                        SpreadShopActivity.startInviteStaff(context as FragmentActivity)
                    findViewById<ConstraintLayout>(R.id.btnEnterCommission) -> CommissionRecordAct.startCommissionRecord(context, 2)
                    findViewById<ImageView>(R.id.ivHelper) -> {
                        // The dialog explains the commission a distributor earns from orders won
                        // by distributors they recruited.
                        SimpleDialog.buildConfirmDialog("什么是躺赚佣金？即下级分销员帮赚的佣金，也称间推佣金。"
                                + "举例：分销员A招募分销员B，B成功推广后获得订单佣金，同时A也能获得该订单的部分佣金。"
                                + "A所获得的这部分佣金即为躺赚佣金。","我知道了",getActivity).setCenterGravity()
                                .show(getActivity)
                    }
                }
            },
            findViewById<TextView>(R.id.btnEnter),
            findViewById<ConstraintLayout>(R.id.tvInviteStaff),
            findViewById<ConstraintLayout>(R.id.btnEnterCommission),
            findViewById<LinearLayout>(R.id.btnEnterStaff),
            findViewById<ImageView>(R.id.ivHelper)
        )

    }

    fun updateBanner(boosList: List<SpreadShopInfo>?) {
        // Visibility depends only on whether DataUtil.listIsNull treats the list as missing; none
        // of the list's contents are shown by this view.
        ViewUtils.setVisible(this, !DataUtil.listIsNull(boosList))
    }

    fun setSalesStatistics(salesNum: String, commission: String, promoteNum: String) {
        findViewById<TextView>(R.id.tvMyStaff).text = salesNum
        // With the switch on, the second figure is the commission and the help icon is visible.
        // Otherwise the figure is promoteNum and the icon is gone, so the help dialog cannot be
        // opened.
        if (AccountHelper.getUser().twoDistrSwitch.isTrue()) {
            findViewById<TextView>(R.id.tvMyMoney).text = commission
            findViewById<TextView>(R.id.tvDesc).text = "躺赚佣金"
            findViewById<ImageView>(R.id.ivHelper).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPromoteDesc).text = "邀请分销员 躺赚下级分佣"
        }else {
            findViewById<TextView>(R.id.tvMyMoney).text = promoteNum
            findViewById<ImageView>(R.id.ivHelper).visibility = View.GONE
            findViewById<TextView>(R.id.tvDesc).text = "推广次数"
            findViewById<TextView>(R.id.tvPromoteDesc).text = "邀请分销员"
        }
    }


}
