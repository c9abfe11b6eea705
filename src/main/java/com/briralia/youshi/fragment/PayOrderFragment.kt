/*
 * Shows the outcome of a package order from the `packageInfo` and `orderNo` arguments that `start`
 * bundles. `initView` reads both arguments and fills one of two layouts depending on `isWxPay`. It
 * also computes `isNeedReLogin`, a flag shared by back handling and the OK button. When the flag
 * is set, both of those log out. Otherwise back opens `YCMainActivity` on a chosen tab, and OK
 * opens the package list and closes this screen.
 */
package com.briralia.youshi.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.helper.LoginHelper
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.TitleBar
import com.briralia.youshi.modle.PackageConfigInfo

class PayOrderFragment : BaseFragment<IPresenter<*>>() {

    /**
     * Stays null if the argument is missing; every use below is null-safe, so the info fill and
     * the relogin check are then skipped.
     */
    private var packageInfo: PackageConfigInfo? = null

    private var orderNo: String = ""

    /**
     * Computed once in `initView` and read later by `interceptBackPressed` and `onClick`; it stays
     * false when `packageInfo` is absent.
     */
    private var isNeedReLogin = false


    companion object {
        /**
         * The bundle keys must match the ones `initView` reads back.
         */
        fun start(activity: FragmentActivity, packageInfo: PackageConfigInfo, orderNo: String) {
            PayOrderFragment::class.java.startCommon(activity, bundleOf(
                    Pair("packageInfo", packageInfo),
                    Pair("orderNo", orderNo)
                )
            )
        }
    }

    override fun layoutId() = com.briralia.sswb.R.layout.fragment_youshi_pay_order


    override fun initView() {
        requireView().findViewById<TitleBar>(R.id.titleBar).setBackBtnClickListener {
            activity?.onBackPressed()
        }
        // The lambda reads `packageInfo` and `orderNo` at click time, so it sees the values
        // assigned further down in this method. A null `packageInfo` takes the `else` branch with
        // null data.
        requireView().findViewById<TitleBar>(R.id.titleBar).setIbOperation(com.briralia.sswb.R.drawable.ic_customer_black) {
            if (packageInfo?.isWxPay?.isTrue() == true) {
                CustomerAfterSaleFragment::class.java.startWithSampleAct(requireActivity(),
                    "咨询客服",
                    bundleOf(Pair("from", 4))
                )
            } else {
                CustomerAfterBuyFragment::class.java.startWithSampleAct(requireActivity(),
                    "添加业务员购买",
                    bundleOf(Pair("from", 3), Pair("data", packageInfo), Pair("orderNo", orderNo))
                )
            }
        }
        arguments?.apply {
            packageInfo = getParcelable("packageInfo")
            // The default makes `orderNo` empty, not null, when the key is missing.
            orderNo = getString("orderNo", "")
            packageInfo?.apply {
                // Online payment fills the full order summary and shows its group; the other
                // branch only relabels and fills the order-number row.
                if (isWxPay.isTrue()) {
                    requireView().findViewById<TextView>(R.id.tvOrderState).text =
                        "购买成功"
                    requireView().findViewById<TextView>(R.id.tvBuyPackage).text = mainTitle
                    requireView().findViewById<TextView>(R.id.tvOrderAmount).text =
                        "￥${sellPrice.formatPriceTwoDecimal()}"
                    requireView().findViewById<TextView>(R.id.tvOrderNo).text = orderNo
                    requireView().findViewById<Group>(R.id.groupPayOnlineOrderInfo).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tvOrderNoStr).text =
                        "申请单号："
                    requireView().findViewById<TextView>(R.id.tvOrderNo).text = orderNo
                }

                // For example, a non-trial package paid by WeChat for a non-VIP account gives
                // true; a trial package gives false whatever the payment type.
                isNeedReLogin =
                    !isTryPackage.isTrue() && isWxPay.isTrue() && !AccountHelper.getOwnInfo().isOpenVip
                // Hiding Cancel leaves OK, now relabelled, as the single action.
                if (isNeedReLogin) {
                    requireView().findViewById<TextView>(R.id.tvNeedReLoginTips).visibility =
                        View.VISIBLE
                    requireView().findViewById<CustomBgButton>(R.id.btnOk).text = "重新登录"
                    requireView().findViewById<CustomBgButton>(R.id.btnCancel).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Always returns true, so the default back action is consumed in both branches.
     */
    override fun interceptBackPressed(): Boolean {
        if (isNeedReLogin) {
            LoginHelper.logout(LoginHelper.LOGOUT_NORMAL)
        } else {
            val intent = Intent(context, YCMainActivity::class.java)
            intent.putExtra("DISPLAY_TAB", "DO_IT_ONLINE")
            YCMainActivity.start(activity, intent)
        }
        return true
    }

    @OnClick(value = [com.briralia.sswb.R.id.btnCancel, com.briralia.sswb.R.id.btnOk])
    fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.btnCancel -> {
                // Routes through the activity's back handling instead of acting directly.
                activity?.onBackPressed()
            }
            com.briralia.sswb.R.id.btnOk -> {
                if (isNeedReLogin) {
                    LoginHelper.logout(LoginHelper.LOGOUT_NORMAL)
                } else {
                    // The list is started before `close()` so the next screen exists before this
                    // one goes.
                    YouShiBuyPackageListFragment::class.java.startCommon(requireActivity())
                    close()
                }
            }
        }
    }
}
