/*
 * Collects a top-up so the account balance can cover a budget passed in by the caller. initView
 * fills in the budget, balance and shortfall, prefills the amount field and wires the custom
 * number keyboard. The keyboard opens and closes through MotionLayout transitions, since the
 * system soft input is disabled for the field. The keyboard's confirm key checks the agreement,
 * the amount and a single-top-up cap of 300000 before calling recharge. On success, recharge opens
 * the success screen, sets RESULT_OK and closes. start launches the fragment with the budget in
 * its bundle and returns the result as an Observable.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.text.InputFilter
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import butterknife.OnTextChanged
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.R2
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.formatPriceWithSymbol
import com.briralia.handshop.modle.toLongCentPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleActResult
import com.briralia.handshop.view.CustomNumKeyBoardView
import com.briralia.handshop.view.RechargeFeeView
import io.reactivex.Observable

class ActivityDifferenceRechargeFragment : BaseFragment<IPresenter<*>>() {

    override fun layoutId(): Int = R.layout.fragment_activity_difference_recharge

    override fun initView() {
        val budget = arguments?.getLong(EXTRA_BUDGET) ?: 0L
        val balance = AccountHelper.getOwnInfo().balance
        // The shortfall is the budget minus the balance; for example, a budget of 100000 and a
        // balance of 30000 give a minimum of 70000.
        val min = budget - balance
        view?.findViewById<TextView>(R.id.tvBudget)!!.text = budget.formatPriceWithSymbol()
        view?.findViewById<TextView>(R.id.tvBalance)!!.text = balance.formatPriceWithSymbol()
        view?.findViewById<TextView>(R.id.tvMinRecharge)!!.text = min.formatPriceWithSymbol()
        view?.findViewById<RechargeFeeView>(R.id.rechargeView)!!
            .setWatchEditText(view?.findViewById<EditText>(R.id.etRechargeAmount)!!, lifecycle){
                view?.findViewById<MotionLayout>(R.id.motionLayout)!!.rebuildScene()
            }
        // When the shortfall is above the cap, for example 380000, a tip is shown and the field is
        // capped at "3000", which matches the cap of 300000 on the parsed amount.
        if (min > 300000) {
            view?.findViewById<TextView>(R.id.tvAmountOverTips)!!.visibility = View.VISIBLE
            view?.findViewById<EditText>(R.id.etRechargeAmount)!!.setText("3000")
        } else
            view?.findViewById<EditText>(R.id.etRechargeAmount)!!.setText(min.formatPrice())
        // On every channel except "bizan", the agreement is pre-checked and hidden, so the
        // agreement check on confirm can only fail on that channel.
        if (!Config.appChannel.equals("bizan")) {
            view?.findViewById<CheckBox>(R.id.cbAgreement)!!.isChecked = true
            view?.findViewById<CheckBox>(R.id.cbAgreement)!!.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvAgreement)!!.visibility = View.GONE
        }
        // The cursor is moved to the end of the prefilled text, the system keyboard is suppressed,
        // and input is limited by the money filter.
        view?.findViewById<EditText>(R.id.etRechargeAmount)!!.setSelection(view?.findViewById<EditText>(R.id.etRechargeAmount)!!.text.length)
        ViewUtils.disableShowSoftInput(view?.findViewById<EditText>(R.id.etRechargeAmount))
        view?.findViewById<EditText>(R.id.etRechargeAmount)!!.filters = arrayOf<InputFilter>(MoneyInputFilter(4, 2))
        // The post defers the transition until after the keyboard view is laid out, then slides
        // the keyboard in.
        view?.findViewById<CustomNumKeyBoardView>(R.id.keyBoard)!!.post {
            view?.findViewById<MotionLayout>(R.id.motionLayout)!!.transitionToEnd()
        }

        view?.findViewById<CustomNumKeyBoardView>(R.id.keyBoard)!!.onKeyListener = (object : CustomNumKeyBoardView.OnKeyListener {
            override fun onKeyEvent(keyEventCode: Int) {
                when (keyEventCode) {
                    // Key 1 is confirm. Checks run in order: the agreement, a non-zero amount, and
                    // the cap. Only an amount within the cap closes the keyboard and starts the
                    // recharge, together with the fee from the fee view.
                    1 -> {
                        if (!view?.findViewById<CheckBox>(R.id.cbAgreement)!!.isChecked) {
                            ViewUtils.showToast("请先同意委托代收代付协议")
                        } else if (!DataUtil.isZero(view?.findViewById<EditText>(R.id.etRechargeAmount)!!.text.toString())) {
                            val amount = view?.findViewById<EditText>(R.id.etRechargeAmount)!!.text.toString().toLongCentPrice()
                            if (amount > 300000){
                                SimpleDialog.buildConfirmDialog(null,"单笔充值最高金额为3000元",
                                    "我知道了",null,activity)
                                    .rxShow(activity)
                                    .subscribe ({

                                    },{})
                            } else {
                                closeKeyBoard()
                                recharge(amount,
                                    view?.findViewById<RechargeFeeView>(R.id.rechargeView)!!.fee
                                )
                            }
                        } else {
                            ViewUtils.showLongToast("请输入正确的充值金额")
                        }
                    }
                    // Key 2 only hides the keyboard.
                    2 -> {
                        this@ActivityDifferenceRechargeFragment.closeKeyBoard()
                    }
                }
            }
        })

    }

    @OnTextChanged(R2.id.etRechargeAmount)
    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null text is ignored. Otherwise, a zero amount disables OK, and any other amount
        // enables it.
        if (s != null) {
            val amount = s.toString().toLongCentPrice()
            if (amount == 0L) {
                view?.findViewById<CustomNumKeyBoardView>(R.id.keyBoard)!!.disableBtnOk()
            } else {
                view?.findViewById<CustomNumKeyBoardView>(R.id.keyBoard)!!.enableBtnOk()
            }
            // The error label is shown above the cap, and it is cleared only when it is currently
            // visible.
            if (amount > 300000) {
                view?.findViewById<TextView>(R.id.tvRechargeAmountErr)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tvRechargeAmountErr)!!.text = "超出单笔充值上限，请修改充值金额"
            } else {
                if (view?.findViewById<TextView>(R.id.tvRechargeAmountErr)!!.visibility == View.VISIBLE) {
                    view?.findViewById<TextView>(R.id.tvRechargeAmountErr)!!.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.tvRechargeAmountErr)!!.text = ""
                }
            }
        }
    }

    @OnClick(R2.id.tvAgreement)
    fun onClick(v: View) {
        WebActivity.start(activity, WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.value, WebUrlHelper.AGREEMENT_PROXY_PROTOCOL.key)
    }

    private fun recharge(amount: Long, fee: Long) {

        // The pay-password check must emit before the recharge is requested. lifecycleNor ties the
        // chain to this fragment's lifecycle.
        PayHelperKt.checkPayPasswordIsSetting(requireActivity())
            .flatMap { PayHelperKt.recharge(requireContext(),amount,fee) }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>(activity,false,true) {

                override fun fire(value: Boolean?) {
                    super.fire(value)

                    // A false or null value leaves the screen open, so the user can try again.
                    if (value == true) {
                        // The success screen is opened with the amount, the result is set to
                        // RESULT_OK, and this screen closes.
                        RechargeSuccessFragment.startCommon(requireActivity(), 2, amount)
                        setResult(Activity.RESULT_OK)
                        close()
                    }

                }

            })
    }

    override fun interceptBackPressed(): Boolean {
        // The first back press while the keyboard is open only hides the keyboard and consumes the
        // event.
        if (view?.findViewById<MotionLayout>(R.id.motionLayout)!!.currentState == R.id.end) {
            view?.findViewById<MotionLayout>(R.id.motionLayout)!!.transitionToStart()
            return true
        }
        return super.interceptBackPressed()
    }

    private fun closeKeyBoard() {
        // Hiding the keyboard only acts in the end state, so repeated calls do nothing.
        if (view?.findViewById<MotionLayout>(R.id.motionLayout)!!.currentState == R.id.end)
            view?.findViewById<MotionLayout>(R.id.motionLayout)!!.transitionToStart()
    }


    companion object {
        const val EXTRA_BUDGET = "budget"

        /**
         * The budget is passed in the same unit as the balance, because initView subtracts one
         * from the other.
         */
        fun start(activity: FragmentActivity, budgetAmount: Long): Observable<ActivityResultInfo> {
            return ActivityDifferenceRechargeFragment::class.java.startWithSampleActResult(activity, "充值", bundleOf(EXTRA_BUDGET to budgetAmount))
        }

    }
}
