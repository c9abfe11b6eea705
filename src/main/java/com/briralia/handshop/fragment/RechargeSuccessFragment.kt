/*
 * Shows a result screen after a recharge, an activity top-up or an activity release, chosen by an
 * operation type carried in the fragment arguments. The companion startCommon packs amount, type
 * and time into a bundle and launches the fragment. initView reads them back and sets the amount,
 * description and button labels for each type. onClick uses the stored operationType to decide
 * whether btnOk finishes the activity, opens the moment center, or returns to the short-video red
 * packet release with the amount.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.CustomBgButton

class RechargeSuccessFragment : BaseFragment<IPresenter<*>>() {

    companion object {
        const val EXTRA_AMOUNT = "amount"
        const val EXTRA_OPERATION_TYPE = "operationType"
        const val EXTRA_TIME = "time"

        /**
         * Each operation type selects one branch in initView and one in onClick.
         */
        const val TYPE_RECHARGE_SUCCESS = 1
        const val TYPE_ACTIVITY_DIFFERENCE_RECHARGE_SUCCESS = 2
        const val TYPE_POPULARITY_RELEASE_ACTIVITY_SUCCESS = 3
        const val TYPE_FAST_RECHARGE_SUCCESS = 4

        /**
         * amount and time default to 0. A zero amount leaves the money symbol and amount at their
         * layout visibility, and only the release-activity type reads time.
         */
        fun startCommon(
            activity: FragmentActivity,
            operationType: Int,
            amount: Long = 0,
            time: Long = 0
        ) {
            RechargeSuccessFragment::class.java.startCommon(
                activity,
                bundleOf(
                    EXTRA_AMOUNT to amount,
                    EXTRA_OPERATION_TYPE to operationType,
                    EXTRA_TIME to time
                )
            )
        }
    }

    /**
     * These are kept as fields because onClick needs them after initView has read the arguments.
     * Without arguments they keep these defaults, so btnOk takes the TYPE_RECHARGE_SUCCESS path.
     */
    private var operationType: Int = 1
    private var amount: Long = 0

    override fun initView() {
        arguments?.run {
            amount = getLong(EXTRA_AMOUNT)
            operationType = getInt(EXTRA_OPERATION_TYPE)
            val time = getLong(EXTRA_TIME)
            // The symbol and amount are made visible only for a non-zero amount; a default of 0
            // leaves them as the layout has them.
            if (amount != 0L) {
                ViewUtils.setVisible(requireView().findViewById(R.id.tvMoneySymbol), requireView().findViewById(R.id.tvAmount))
                requireView().findViewById<TextView>(R.id.tvAmount).text = amount.formatPrice()
            }
            // An operation type that matches no branch leaves every label as laid out.
            when (operationType) {
                TYPE_RECHARGE_SUCCESS -> {
                    requireView().findViewById<CustomBgButton>(R.id.btnCancel).text = "完成"
                    requireView().findViewById<TextView>(R.id.tvDes).text = "当前账户余额：￥${AccountHelper.getOwnInfo().balance.formatPrice()}"
                }
                // Fast recharge reveals btnOk, which onClick uses to go on to the red packet
                // release.
                TYPE_FAST_RECHARGE_SUCCESS -> {
                    requireView().findViewById<CustomBgButton>(R.id.btnCancel).text = "返回"
                    requireView().findViewById<TextView>(R.id.tvDes).text = "当前账户余额：￥${AccountHelper.getOwnInfo().balance.formatPrice()}"
                    requireView().findViewById<CustomBgButton>(R.id.btnOk).visibility = View.VISIBLE
                    requireView().findViewById<CustomBgButton>(R.id.btnOk).text ="继续设置活动"

                }
                TYPE_ACTIVITY_DIFFERENCE_RECHARGE_SUCCESS ->{
                    requireView().findViewById<TextView>(R.id.tvDes).text = "当前余额：￥${AccountHelper.getOwnInfo().balance.formatPrice()}"
                    requireView().findViewById<CustomBgButton>(R.id.btnOk).visibility = View.VISIBLE
                    requireView().findViewById<CustomBgButton>(R.id.btnOk).text = "继续发活动"
                        // This type hides btnCancel, so btnOk is the only button left.
                        requireView().findViewById<CustomBgButton>(R.id.btnCancel).visibility = View.GONE
                }
                TYPE_POPULARITY_RELEASE_ACTIVITY_SUCCESS->{
                    // A release success hides the amount again, even when a non-zero amount made
                    // it visible above.
                    ViewUtils.setGone(requireView().findViewById(R.id.tvMoneySymbol), requireView().findViewById(R.id.tvAmount))
                    requireView().findViewById<TextView>(R.id.tvOperationTitle).text = "活动发布成功"
                    // Only this branch reads time, and it formats it with this date-time pattern.
                    requireView().findViewById<TextView>(R.id.tvDes).text = "活动开始时间：${time.formatDateTime("yyyy-MM-dd HH:mm")}"
                    requireView().findViewById<CustomBgButton>(R.id.btnOk).visibility = View.VISIBLE
                    requireView().findViewById<CustomBgButton>(R.id.btnOk).text = "去分享短视频"
                    requireView().findViewById<CustomBgButton>(R.id.btnCancel).text = "完成"
                }
            }

        }
    }

    @OnClick(R.id.btnCancel, R.id.btnOk)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnCancel -> {
                // Cancel finishes the host activity for every operation type.
                activity?.finish()
            }
            R.id.btnOk -> {
                when (operationType) {
                    // initView never reveals btnOk for TYPE_RECHARGE_SUCCESS, so that case relies
                    // on the layout's own visibility. Both types just finish the activity.
                    TYPE_RECHARGE_SUCCESS,TYPE_ACTIVITY_DIFFERENCE_RECHARGE_SUCCESS-> {
                        activity?.finish()
                    }
                    TYPE_POPULARITY_RELEASE_ACTIVITY_SUCCESS -> {
                        MomentCenterActivity.start()
                        close()
                    }
                    TYPE_FAST_RECHARGE_SUCCESS->{
                        // This screen closes first, and then the fast-recharge release starts with
                        // the stored amount.
                        close()
                        ReleaseShortVideoRedPacketFragment.fastRechargeRelease(requireActivity(),amount)
                    }
                    else -> {
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_recharge_success
}
