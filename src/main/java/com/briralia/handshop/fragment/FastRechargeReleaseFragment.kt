/*
 * A screen for paying a fast-recharge budget. It takes a FastRechargeConfig from the fragment
 * arguments, shows its amount and rules, and passes the amount to rechargeView. Pressing btnOk
 * with the agreement ticked sends the config id, the amount and rechargeView.fee to the
 * fastRecharge API. The JSON response is then handed as text to PayHelperKt.recharge. When that
 * payment observable fires, the screen opens RechargeSuccessFragment and closes itself. initView
 * must run before a click, because recharge reads the config that initView stored.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.FastRechargeConfig
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import kotlinx.android.synthetic.main.fragment_fast_recharge_release.*

class FastRechargeReleaseFragment : BaseFragment<IPresenter<*>>() {
    companion object {

        const val EXTRA_FAST_RECHARGE_CONFIG = "fastRechargeConfig"

        /**
         * Opens this fragment inside a generic host activity. The config is bundled under
         * EXTRA_FAST_RECHARGE_CONFIG, the same key initView reads it back from.
         */
        fun start(activity: FragmentActivity, fastRechargeConfig: FastRechargeConfig) {
            startWithSampleAct(
                FastRechargeReleaseFragment::class.java,
                activity,
                "快速充值投放",
                bundleOf(EXTRA_FAST_RECHARGE_CONFIG to fastRechargeConfig)
            )
        }
    }

    // Null until initView runs. It stays null if the arguments lack the key; the views then keep
    // their layout defaults and recharge returns without a request.
    private var fastRechargeConfig: FastRechargeConfig? = null

    override fun initView() {
        fastRechargeConfig = arguments?.getParcelable(EXTRA_FAST_RECHARGE_CONFIG)
        fastRechargeConfig?.let { config ->
            tvBudget.text = "${config.amount.formatPriceTwoDecimal()}元"
            // The tips view is made visible only when rules is non-empty. Otherwise its visibility
            // is left as the layout sets it.
            if (!TextUtils.isEmpty(config.rules)) {
                tvBudgetTips.visibility = View.VISIBLE
                tvBudgetTips.text = "投放预算说明：\n" + config.rules
            }

            tvPayAmount.text = TextSpanHelper.newInstance()
                .append("待支付金额：")
                .append(
                    config.amount.formatPriceTwoDecimal(),
                    TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.theme_button_color))
                )
                .append(" 元")
                .build()

            // The fee that rechargeView works out here is read back as rechargeView.fee when the
            // fastRecharge request is built.
            rechargeView.setRechargeAmount(config.amount, lifecycle)
        }

        // Outside the "bizan" channel the agreement is accepted and hidden
        if (!Config.appChannel.equals("bizan")) {
            // Setting the box to checked matters, because the btnOk handler gates on isChecked and
            // the user can no longer tick the hidden box.
            cbAgreement.isChecked = true
            cbAgreement.visibility = View.GONE
            tvAgreement.visibility = View.GONE
        }
    }

    override fun layoutId() = R.layout.fragment_fast_recharge_release

    @OnClick(com.briralia.sswb.R.id.btnOk, com.briralia.sswb.R.id.tvAgreement)
    fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.btnOk -> {
                if (cbAgreement.isChecked) {
                    recharge()
                } else {
                    ViewUtils.showToast("请阅读并勾选同意委托代收代付协议")
                }
            }
            com.briralia.sswb.R.id.tvAgreement -> {
                WebActivity.start(
                    activity,
                    WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.value,
                    WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.key
                )
            }
        }
    }

    private fun recharge() {
        // The local copy gives the observer below a non-null value captured at the time of the
        // click.
        val fastRechargeConfig = fastRechargeConfig ?: return
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.fastRecharge(fastRechargeConfig.id, fastRechargeConfig.amount, rechargeView.fee),
            lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode?>(activity, true, true) {
                override fun onSucceed(data: JsonNode?) {
                    // A null response ends the flow silently, with no payment started and no
                    // screen change.
                    if (data != null) {
                        weChatPay(data.toString(), fastRechargeConfig)
                    }
                }
            })
    }

    fun weChatPay(data: String, config: FastRechargeConfig) {
        // The entire response object is passed on, serialized to a JSON string.
        PayHelperKt.recharge(requireContext(), data)
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>(activity, false, true) {
                // This runs whatever Boolean value arrives, even false or null.
                override fun fire(value: Boolean?) {
                    super.fire(value)
                    // The success screen is given config.amount, not an amount that includes the
                    // fee. close() is called only after it has been started.
                    RechargeSuccessFragment.startCommon(
                        requireActivity(),
                        4,
                        config.amount,
                        0
                    )
                    close()
                }
            })
    }
}
