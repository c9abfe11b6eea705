/*
 * Shows the last step of publishing a short-video red packet activity: the start time, the total
 * reward budget and the pay way, which is either account balance or WeChat Pay. initView takes the
 * info from getShortVideoRedPacketInfo. onResume, refreshPayMode and the pay-way picker in onClick
 * all read or write its deduction flag. That flag then decides which views refreshPayMode shows,
 * whether getFee returns a fee and which checks checkData applies.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.PayHelperKt.Companion.selectPayMode
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.ShortVideoRedPacketInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.RechargeFeeView

class ShortVideoPayAndReleaseFragment : ReleaseShortVideoRedPacketChildFragment<IPresenter<Any>>() {
    private var totalAmount: Long = 0
    private var redPacketInfo: ShortVideoRedPacketInfo? = null

    override fun initView() {
        redPacketInfo = getShortVideoRedPacketInfo()
        // On every channel except "bizan" the agreement box starts ticked and hidden, so it passes
        // the protocol check in checkData unless the user unticks it after refreshPayMode shows it
        // again.
        if (!Config.appChannel.equals("bizan")) {
            requireView().findViewById<CheckBox>(R.id.checkProtocol).isChecked = true
            requireView().findViewById<CheckBox>(R.id.checkProtocol).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvProtocol).visibility = View.GONE
        }
    }

    /**
     * Holds the total for which the default pay way was last chosen, so returning to this page
     * keeps the user's own pick unless the budget changed.
     */
    private var lastTotalAmount: Long = 0L
    override fun onResume() {
        super.onResume()
        setParentTitle("发布活动")
        setBtnText("支付并发布活动")

        redPacketInfo?.apply {
            // A startTime of -1 means the activity starts as soon as it is published; any other
            // value is shown to the minute.
            requireView().findViewById<TextView>(R.id.tvTime).text = if (startTime == -1L) {
                "发布后立即开始"
            } else {
                startTime.formatDateTime("yyyy-MM-dd HH:mm")
            }

            totalAmount = allRedPacketTotalAmount
            // The default is applied again on the first resume, while the value is still 0, or
            // when the budget changed, for example from 5000 to 8000. A total of 0 always meets
            // the first test.
            if (lastTotalAmount == 0L||lastTotalAmount != totalAmount){
                lastTotalAmount = totalAmount
                // 默认钱包抵扣
                setDeduction(if (totalAmount <= AccountHelper.getOwnInfo().balance) 2 else 1)

                refreshPayMode()
            }
        }
    }

    /**
     * Returns null under balance deduction, otherwise the fee held by the RechargeFeeView that
     * refreshPayMode gave totalAmount.
     */
    fun getFee(): Long? {
        return if (redPacketInfo?.isDeduction()?.isTrue() == true) null else requireView().findViewById<RechargeFeeView>(R.id.rechargeView).fee
    }

    override fun checkData(): Boolean {
        // With a null redPacketInfo the ?. chain yields null rather than false, so neither this
        // check nor the budget check below blocks.
        if (redPacketInfo?.isDeduction()?.isTrue() == false && !requireView().findViewById<CheckBox>(R.id.checkProtocol).isChecked) {
            ViewUtils.showToast("请阅读并勾选同意委托代收代付协议")
            return false
        }

        // The limit 500000 matches the 5000 yuan in the message, so amounts are in hundredths of a
        // yuan; a 600000 budget outside deduction is refused.
        if ((redPacketInfo?.allRedPacketTotalAmount ?: 0L) > 500000 && redPacketInfo?.isDeduction()?.isTrue() == false) {
            SimpleDialog.buildConfirmDialog(
                null,
                "使用微信支付时，奖励总预算不能超过5000元，请使用其他支付方式或修改活动预算",
                "返回修改",
                "取消",
                activity
            ).setCenterGravity().setCanCancel(false).rxShow(activity).lifecycleNor(lifecycle).subscribe(object : BaseObserver<Boolean>() {
                override fun fire(value: Boolean?) {
                    super.fire(value)
                    // Only the confirm button (true) calls toIndex(0) so the budget can be edited;
                    // either way, checkData has already returned false.
                    if(value == true) toIndex(0)
                }
            })
            return false
        }
        return true
    }

    /**
     * Balance mode hides the agreement and fee view and shows the total as the sum to pay; WeChat
     * mode shows the agreement and hands totalAmount to the fee view.
     */
    private fun refreshPayMode() {
        redPacketInfo?.apply {
            if (isDeduction().isTrue()) {
                requireView().findViewById<TextView>(R.id.tvPayWay).text = "账户余额"
                requireView().findViewById<ImageView>(R.id.imgPayWay).setImageResource(R.drawable.img_pay_gold)
                requireView().findViewById<CheckBox>(R.id.checkProtocol).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvProtocol).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAwardPay).text =
                    TextSpanHelper.newInstance().append("${totalAmount.formatPriceTwoDecimal()} 元 \n 需支付： ")
                        .append(
                            totalAmount.formatPriceTwoDecimal().toString(),
                            TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.theme_button_color))
                        ).append(" 元").build()
                requireView().findViewById<RechargeFeeView>(R.id.rechargeView).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvPayWay).text = "微信支付"
                requireView().findViewById<ImageView>(R.id.imgPayWay).setImageResource(R.drawable.ic_wechatpay)
                requireView().findViewById<CheckBox>(R.id.checkProtocol).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvProtocol).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvAwardPay).text =
                    TextSpanHelper.newInstance().append("${totalAmount.formatPriceTwoDecimal()}元").build()
                requireView().findViewById<RechargeFeeView>(R.id.rechargeView).setRechargeAmount(totalAmount,this@ShortVideoPayAndReleaseFragment.lifecycle)
                requireView().findViewById<RechargeFeeView>(R.id.rechargeView).visibility = View.VISIBLE
            }
        }
    }

    @OnClick(R.id.flowPayWay, R.id.tvProtocol)
    fun onClick(v: View) {
        when (v.id) {
            R.id.flowPayWay -> {
                // The current state goes in as mode 1 for deduction and 2 otherwise; the returned
                // mode 1 is stored as 2 and any other as 1, then the row is redrawn.
                requireActivity().selectPayMode(
                    totalAmount = redPacketInfo?.allRedPacketTotalAmount ?: 0L,
                    lastMode = if (redPacketInfo?.isDeduction()?.isTrue() == true) 1 else 2
                ).lifecycleNor(lifecycle).subscribe { deductionMode ->
                    redPacketInfo?.setDeduction(if (deductionMode == 1) 2 else 1)
                    refreshPayMode()
                }
            }
            R.id.tvProtocol -> {
                WebActivity.start(
                    activity, WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.value,
                    WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.key
                )
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_short_video_pay_and_release

}
