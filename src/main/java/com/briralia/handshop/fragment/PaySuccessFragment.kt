/*
 * Shows the result of a completed purchase and makes the user log in again. Callers build the
 * arguments with one of the two obtainArgument overloads, and initView reads them back, stores the
 * purchase record in PreferUtil and fills the price views. The title bar back arrow, the system
 * back press and the relogin button each end in the same LoginHelper.logout call.
 */
package com.briralia.handshop.fragment

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.core.os.bundleOf

import butterknife.OnClick

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.helper.LoginHelper
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.TitleBar

class PaySuccessFragment : BaseFragment<IPresenter<*>>() {

    companion object{
        const val EXTRA_TYPE = "type"
        const val EXTRA_PRICE = "originalPrice"
        const val EXTRA_PAY_AMOUNT = "payAmount"
        const val EXTRA_NAME = "name"
        const val EXTRA_BUY_TYPE = "buyType"
        const val EXTRA_TYPE_VALUE = "typeValue"
        const val EXTRA_VIP_TYPE = "vipType"

        const val TYPE_NEED_RE_LOGIN = 1

        /**
         * Overload for product purchases. It writes buyType and typeValue but no vipType key, so
         * initView reads vipType as 0 and saves 0 with the purchase info.
         */
        fun obtainArgument(
            type: Int,      //类型：1 都需要重新登录
            originalPrice: Long,     //购买的原价
            payAmount: Long,     //支付的金额
            name: String,    //购买的产品名称
            buyType: Int,
            typeValue: Int
        ) = bundleOf(
            EXTRA_TYPE to type,
            EXTRA_PRICE to originalPrice,
            EXTRA_PAY_AMOUNT to payAmount,
            EXTRA_NAME to name,
            EXTRA_BUY_TYPE to buyType,
            EXTRA_TYPE_VALUE to typeValue
        )

        /**
         * Overload for memberships. Here name comes before the prices, unlike the other overload.
         * No buyType or typeValue key is written, so those read back as 0.
         */
        fun obtainArgument(
            type: Int,      //类型：1 都需要重新登录
            name: String,    //购买的产品名称
            originalPrice: Long,     //购买的原价
            payAmount: Long,     //支付的金额
            vipType: Int  //会员类型
        ) = bundleOf(
            EXTRA_TYPE to type,
            EXTRA_PRICE to originalPrice,
            EXTRA_PAY_AMOUNT to payAmount,
            EXTRA_NAME to name,
            EXTRA_VIP_TYPE to vipType
        )

    }

    private var type: Int = 0

    override fun layoutId(): Int {
        return R.layout.activity_pay_success
    }

    override fun initView() {
        // The back arrow clicks the relogin button instead of closing the fragment, so it also
        // logs out.
        requireView().findViewById<TitleBar>(R.id.titleBar).setBackBtnClickListener {
            requireView().findViewById<CustomBgButton>(R.id.btnReLogin).performClick()
        }
        // With no arguments, nothing is saved and the views keep their layout defaults. A missing
        // numeric key reads as 0, and a missing name reads as null.
        arguments?.run {
            type = getInt(EXTRA_TYPE)
            val originalPrice = getLong(EXTRA_PRICE)
            val payAmount = getLong(EXTRA_PAY_AMOUNT)
            val name = getString(EXTRA_NAME)
            val productId = getInt(EXTRA_BUY_TYPE)
            val productType = getInt(EXTRA_TYPE_VALUE)
            val vipType = getInt(EXTRA_VIP_TYPE)
            //保存购买信息的数据
            PreferUtil.getInstance().setBuyPackageInfo(
                AccountHelper.getUser().orgId,
                name,
                Config.serverTime(),
                payAmount,
                vipType
            )
            requireView().findViewById<CustomBgButton>(R.id.btnBuySucTips).text = "恭喜你已获得${name}，请重新登录后继续使用"
            requireView().findViewById<TextView>(R.id.tvPayAmount).text = formatPrice(payAmount)
            // A zero or negative original price gives nothing to compare against, so that view is
            // hidden. Otherwise the price is drawn crossed out with a ￥ prefix.
            if (originalPrice>0) {
                requireView().findViewById<TextView>(R.id.tvOriginalPrice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                requireView().findViewById<TextView>(R.id.tvOriginalPrice).text = "￥${formatPrice(originalPrice)}"
            }else {
                requireView().findViewById<TextView>(R.id.tvOriginalPrice).visibility = View.GONE
            }
        }
    }

    @OnClick(R.id.btnReLogin)
    fun onClick(v: View) {
        LoginHelper.logout(LoginHelper.LOGOUT_TYPE_DIRECT)
    }

    /**
     * The system back press is also sent to the relogin button, and true is returned after
     * triggering it.
     */
    override fun interceptBackPressed(): Boolean {
        requireView().findViewById<CustomBgButton>(R.id.btnReLogin).performClick()
        return true
    }
}
