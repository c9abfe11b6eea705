/*
 * Runs the payment step of releasing a popularity activity. It checks protocol consent and a
 * budget cap before copying the fee chosen in rechargeView into two view models. payVM comes from
 * actViewModels and releaseVM is scoped to the host activity when there is one, so this screen
 * reads and writes the same payment and activity state as the screens around it. When payVM.type
 * is 2 the fragment shows its own title bar and submit button and handles submission itself.
 */
package com.briralia.handshop.fragment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.fragment.app.viewModels

import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.FragmentPopularityActPayBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.closeGhostFragment
import com.briralia.handshop.ext.handleOnBackPressed
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.vm.PayVM
import com.briralia.handshop.vm.ReleasePopularityActManagerVM

import kotlinx.android.synthetic.main.fragment_popularity_act_pay.*

open class PopularityActPayFragment : ReleasePopularChildFragment<IPresenter<Any>>() {
    private val agreeProtocol = getLiveData(false)
    private val payVM: PayVM by actViewModels()
    // Scoped to the activity when attached, so sibling fragments see the same activity info; falls
    // back to this fragment only while detached.
    private val releaseVM: ReleasePopularityActManagerVM by viewModels({
        activity ?: this
    })

    override fun checkData(): Boolean {
        // Consent is only required when useDeduction() is false. With deduction on, an unchecked
        // protocol passes.
        if (payVM.useDeduction() == false && agreeProtocol.value == false) {
            showToast("请阅读并勾选同意委托代收代付协议")
            return false
        }

        // A null total counts as 0. A total of 600000 is above 5 * 100_000 = 500000, so it opens
        // the dialog; 500000 itself passes.
        if (payVM.useDeduction() == false && (payVM.totalAmountLiveData.value
                ?: 0L) > 5 * 100_000
        ) {
            SimpleDialog.buildConfirmDialog("使用微信支付时，奖励总预算不能超过5000元，请使用其他支付方式或修改活动预算", "返回修改", "取消", requireContext())
                .setCenterGravity().rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe {
                    if (it) {
                        // Only a true result from the dialog closes this fragment; otherwise the
                        // user stays here to change the payment method.
                        closeGhostFragment()
                    }
                }
            return false
        }
        // The fee is copied only after both checks pass. If actInfoLiveData holds null, the second
        // copy is skipped silently.
        payVM.feeLiveData.value = rechargeView.fee
        releaseVM.actInfoLiveData.value?.feeLiveData?.value = rechargeView.fee
        return true
    }

    override fun layoutId(): Int = R.layout.fragment_popularity_act_pay

    override fun initView() {
        FragmentPopularityActPayBinding.bind(content).apply {
            lifecycleOwner = this@PopularityActPayFragment
            this.agreeProtocol = this@PopularityActPayFragment.agreeProtocol
            // The deduction flag is seeded before payVM is bound, so the layout's first render
            // already reads it.
            this@PopularityActPayFragment.payVM.isDeductionLiveData.value =
                this@PopularityActPayFragment.payVM.useDeduction(true.getIntValue()).getIntValue()
            this.payVM = this@PopularityActPayFragment.payVM
        }

        content.findViewById<TextView>(R.id.tvProtocol).setOnClickListener {
            WebActivity.start(
                activity, WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.value,
                WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.key
            )
        }
        // An unset deduction flag is treated as true before judge turns it into the 1 or 2 passed
        // to the picker. A returned 1 stores deduction as on, and any other value stores it as
        // off.
        content.findViewById<Flow>(R.id.flowPayWay).setOnClickListener {
            activity?.also { ctx ->
                PayHelperKt.selectPayMode(
                    ctx, payVM.totalAmountLiveData.value ?: 0, (payVM.isDeductionLiveData.value?.isTrue() ?: true)
                        .judge(1, 2)
                ).lifecycleNor(lifecycle).subscribe {
                    payVM.isDeductionLiveData.value = (it == 1).toInt()
                    refreshBotTxt()
                }
            }
        }

        rechargeView.setRechargeAmount(payVM.totalAmountLiveData.value ?: 0, lifecycle)
        // On channels other than "bizan" the protocol checkbox is pre-checked and hidden along
        // with its link.
        if (Config.appChannel != "bizan") {
            checkProtocol.isChecked = true

            checkProtocol.visibility = View.GONE
            tvProtocol.visibility = View.GONE
        }

        // Type 2 shows a standalone page with its own title, back handling and submit button, and
        // submits through payVM.
        if (payVM.type == 2) {
            content.findViewById<RelativeLayout>(R.id.layoutTitle).visibility = true.getVisible()
            content.findViewById<Flow>(R.id.flowSubmit).visibility = true.getVisible()
            content.findViewById<TextView>(R.id.txt_title).text = payVM.titleLiveData.value
            content.findViewById<ImageView>(R.id.btn_back).setOnClickListener { closeGhostFragment() }
            handleOnBackPressed()

            // Submission runs only when checkData passes, which also writes the fee into both view
            // models.
            content.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
                if (checkData()) {
                    payVM.submit(requireActivity()) {
                        // The result carries data once paid, so the opener tells it from a back out.
                        closeGhostFragment(Intent())
                    }
                }
            }
        }
    }

    // An unset deduction flag counts as true, which selects the plain "publish" label over "pay
    // and publish".
    override fun botBtnTxt(releaseVM: ReleasePopularityActManagerVM): String {
        return ((releaseVM.actInfoLiveData.value?.isDeductionLiveData?.value?.isTrue() ?: true).judge(
            "发布活动", "支付并发布活动"
        ))
    }
}
