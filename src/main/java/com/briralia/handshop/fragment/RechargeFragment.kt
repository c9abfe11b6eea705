/*
 * Runs a recharge screen where the amount comes from a custom numeric keyboard whose panel is
 * opened and closed by MotionLayout transitions between its start and end states. initView wires
 * everything once: the amount EditText feeds RechargeFeeView, and keyboard key codes either close
 * the panel or validate and submit. onTextChanged keeps the keyboard's OK button and the
 * over-limit error label in step with each edit. The confirm path re-checks the agreement box, a
 * zero amount and the 300000 ceiling before recharge. recharge runs the pay-password check, then
 * the recharge request, and on a true result opens RechargeSuccessFragment, sets RESULT_OK and
 * closes.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible

import butterknife.OnClick
import butterknife.OnTextChanged

import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.toLongCentPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.CustomNumKeyBoardView
import com.briralia.handshop.view.RechargeFeeView

class RechargeFragment : BaseFragment<IPresenter<*>>() {

    override fun initView() {
        // The amount field is handed to ViewUtils.disableShowSoftInput, so its input comes from
        // keyBoard rather than the usual soft keyboard path.
        ViewUtils.disableShowSoftInput(requireView().findViewById(R.id.etRechargeAmount))
        requireView().findViewById<EditText>(R.id.etRechargeAmount).filters =
            arrayOf(MoneyInputFilter(4, 2))
        // Posted to keyBoard so the transition runs after the view is laid out, which opens the
        // panel on entry; closeKeyBoard and interceptBackPressed treat R.id.end as the open state.
        requireView().findViewById<CustomNumKeyBoardView>(R.id.keyBoard).post {
            requireView().findViewById<MotionLayout>(R.id.motionLayout).transitionToEnd()
        }
        // OK starts disabled because the field starts empty; onTextChanged enables it once the
        // parsed amount is non-zero.
        requireView().findViewById<CustomNumKeyBoardView>(R.id.keyBoard).disableBtnOk()

        // Outside the BiZan build the agreement box is pre-checked and hidden, so the confirm
        // branch's agreement check always passes there.
        if (!Config.isBiZanApp()) {
            requireView().findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
            requireView().findViewById<CheckBox>(R.id.cbAgreement).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvAgreement).visibility = View.GONE
        }


        // RechargeFeeView watches the amount field for this fragment's lifecycle, and its callback
        // rebuilds the MotionLayout scene; the view's fee value is what recharge later receives.
        requireView().findViewById<RechargeFeeView>(R.id.rechargeView).setWatchEditText(
            requireView().findViewById<EditText>(
                R.id.etRechargeAmount
            ),
            lifecycle
        ) {
            requireView().findViewById<MotionLayout>(R.id.motionLayout).rebuildScene()
        }

        requireView().findViewById<CustomNumKeyBoardView>(R.id.keyBoard)
            .onKeyListener = object : CustomNumKeyBoardView.OnKeyListener {
                override fun onKeyEvent(keyEventCode: Int) {
                    // 1: confirm key, 2: close key
                    when (keyEventCode) {
                        2 -> {
                            closeKeyBoard()
                        }
                        // Confirm checks the agreement box, then a non-zero amount, then the
                        // 300000 ceiling. Each failure returns early and leaves the panel open.
                        1 -> {
                            if (!requireView().findViewById<CheckBox>(R.id.cbAgreement).isChecked) {
                                ViewUtils.showToast("请阅读并勾选同意委托代收代付协议")
                                return
                            }

                            if (!DataUtil.isZero(requireView().findViewById<EditText>(R.id.etRechargeAmount).text.toString())) {
                                val amount =
                                    requireView().findViewById<EditText>(R.id.etRechargeAmount).text.toString()
                                        .toLongCentPrice()

                                // This uses the same limit as onTextChanged's error label: a
                                // parsed amount of 300001 shows the dialog and stops, while
                                // exactly 300000 goes through. Both dialog result callbacks are
                                // empty, so dismissing it does nothing more.
                                if (amount > 300000) {
                                    SimpleDialog.buildConfirmDialog(
                                        null,
                                        "单笔充值最高金额为3000元",
                                        "我知道了",
                                        null,
                                        activity
                                    )
                                        .rxShow(activity)
                                        .subscribe({

                                        }, {

                                        })
                                    return
                                }
                                // The panel is closed before the request starts, using the same
                                // end-state check as back handling.
                                closeKeyBoard()
                                recharge(
                                    amount,
                                    requireView().findViewById<RechargeFeeView>(R.id.rechargeView).fee
                                )
                            } else {
                                ViewUtils.showLongToast("请输入正确的充值金额")
                            }
                        }
                    }
                }
            }

    }

    @OnTextChanged(R.id.etRechargeAmount)
    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null text skips every update and leaves the OK button and the error label as they
        // were.
        s?.let {

            val money = it.toString().toLongCentPrice()
            // OK is enabled for any non-zero amount, even one over the limit; the confirm handler
            // rejects those instead.
            if (money == 0L) {
                requireView().findViewById<CustomNumKeyBoardView>(R.id.keyBoard).disableBtnOk()
            } else {
                requireView().findViewById<CustomNumKeyBoardView>(R.id.keyBoard).enableBtnOk()
            }

            // The label shows above 300000 and is hidden only when it is currently visible, so
            // in-range edits leave an already hidden label alone.
            if (money > 300000) {
                requireView().findViewById<TextView>(R.id.tvRechargeAmountErr).visibility =
                    View.VISIBLE
            } else if (requireView().findViewById<TextView>(R.id.tvRechargeAmountErr).isVisible) {
                requireView().findViewById<TextView>(R.id.tvRechargeAmountErr).visibility = View.GONE
            }
        }

    }

    /**
     * This opens the proxy-protocol agreement in WebActivity, passing the helper entry's value and
     * key.
     */
    @OnClick(R.id.protocol)
    fun onClick(v: View) {
        WebActivity.start(
            activity,
            WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.value,
            WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.key
        )
    }

    /**
     * Through flatMap, the recharge request starts only after the pay-password check emits.
     * lifecycleNor ties the chain to this fragment's lifecycle, and BaseObserver gets the host
     * activity plus two flags.
     */
    private fun recharge(amount: Long, fee: Long) {
        PayHelperKt.checkPayPasswordIsSetting(requireActivity())
            .flatMap {
                PayHelperKt.recharge(requireContext(), amount, fee)
            }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>(this@RechargeFragment.activity, false, true) {
                override fun fire(value: Boolean?) {
                    super.fire(value)
                    // Only a true result moves on; false or null leaves the screen as it is.
                    if (value == true) {
                        // The submitted amount is passed along so the success screen can show it.
                        RechargeSuccessFragment.startCommon(
                            requireActivity(),
                            RechargeSuccessFragment.TYPE_RECHARGE_SUCCESS,
                            amount
                        )
                        setResult(Activity.RESULT_OK)
                        close()
                    }
                }
            })
    }

    override fun interceptBackPressed(): Boolean {
        // Back first closes an open keyboard panel and consumes the press. Only when the panel is
        // not at the end state does the base class handle back.
        if (requireView().findViewById<MotionLayout>(R.id.motionLayout).currentState == R.id.end) {
            requireView().findViewById<MotionLayout>(R.id.motionLayout).transitionToStart()
            return true
        }
        return super.interceptBackPressed()
    }

    private fun closeKeyBoard() {
        // This does nothing unless the panel is at the end state, so repeated calls change
        // nothing.
        if (requireView().findViewById<MotionLayout>(R.id.motionLayout).currentState == R.id.end) {
            requireView().findViewById<MotionLayout>(R.id.motionLayout).transitionToStart()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_recharge
}
