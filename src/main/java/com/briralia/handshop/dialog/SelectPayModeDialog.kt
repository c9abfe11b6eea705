/*
 * A dialog for choosing balance or WeChat payment for payAmount. refreshBalance runs once with the
 * cached account info and runs again when a personal-info fetch delivers a value. Each run
 * disables the balance option and forces WeChat whenever the balance is below payAmount. A click
 * on either option records the choice, emits the mode and dismisses the dialog.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.lifecycleNor

/**
 * 选择支付方式
 */
class SelectPayModeDialog(private val payAmount: Long, private var selectPayMode: Int) : BaseDialogFragment<Int>() {

  /**
   * The first render uses cached data so the dialog is filled at once; the fetch result then
   * redraws it.
   */
  override fun initView() {
    refreshBalance()
    AccountHelper.getPersonalInfo().lifecycleNor(lifecycle).subscribe(object : BaseObserver<OwnInfo>() {
      override fun fire(value: OwnInfo?) {
        super.fire(value)
        refreshBalance()
      }
    })
  }

  /**
   * The comparison is strict, so a balance of 500 against a payAmount of 500 keeps balance payment
   * enabled. Because selectWeChatPay overwrites selectPayMode, one run with too little balance
   * stops a later run from selecting balance again.
   */
  private fun refreshBalance() {
    val balance = AccountHelper.getOwnInfo().balance
    view!!.findViewById<TextView>(R.id.tvAccountBalance).text = "账户余额 (余额￥${balance.formatPrice()})"
    if (balance < payAmount) {//余额不足
      view!!.findViewById<ImageView>(R.id.imgBalance).setImageResource(R.drawable.ic_balance_pay_disable)
      view!!.findViewById<TextView>(R.id.tvAccountBalance).setTextColor(ColorUtil.getColor(R.color.gray_aaaaaa))
      view!!.findViewById<TextView>(R.id.tvAccountBalance).setEnabled(false)
      view!!.findViewById<TextView>(R.id.tvBalanceInsufficient).setVisibility(View.VISIBLE)
      selectWeChatPay()
    } else {
      view!!.findViewById<ImageView>(R.id.imgBalance).setImageResource(R.drawable.ic_balance_pay_normal)
      view!!.findViewById<TextView>(R.id.tvAccountBalance).setTextColor(ColorUtil.getColor(R.color.black_222222))
      view!!.findViewById<TextView>(R.id.tvAccountBalance).setEnabled(true)
      view!!.findViewById<TextView>(R.id.tvBalanceInsufficient).setVisibility(View.GONE)
      if (selectPayMode == PAY_MODE_BALANCE) {
        selectBalancePay()
      } else {
        selectWeChatPay()
      }
    }
  }

  @OnClick(2131298074, 2131300257, 2131301421)
  fun onClick(v: View) {
    when (v.id) {
      com.briralia.sswb.R.id.tvAccountBalance -> {
        selectBalancePay()
        onObserverDataChange(selectPayMode)
      }
      R.id.tvWeChatPay -> {
        selectWeChatPay()
        onObserverDataChange(selectPayMode)
      }
    }
    dismiss()
  }

  /**
   * These two selectors keep exactly one check mark visible and selectPayMode matching it.
   */
  private fun selectBalancePay() {
    selectPayMode = PAY_MODE_BALANCE
    view!!.findViewById<ImageView>(R.id.imgSelectedAccountBalance).setVisibility(View.VISIBLE)
    view!!.findViewById<ImageView>(R.id.imgSelectedWeChatPay).setVisibility(View.GONE)
  }

  private fun selectWeChatPay() {
    selectPayMode = PAY_MODE_WECHAT_PAY
    view!!.findViewById<ImageView>(R.id.imgSelectedAccountBalance).setVisibility(View.GONE)
    view!!.findViewById<ImageView>(R.id.imgSelectedWeChatPay).setVisibility(View.VISIBLE)
  }

  override fun getGravity(): Int = Gravity.CENTER

  override fun getLayoutId(): Int = R.layout.dialog_select_pay_mode

  /**
   * These values are the emitted result and the accepted starting selectPayMode. Any other
   * starting value ends up showing WeChat as selected.
   */
  companion object{
    const val PAY_MODE_BALANCE = 1
    const val PAY_MODE_WECHAT_PAY = 2
  }


}
