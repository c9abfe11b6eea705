/*
 * Asks the user to confirm a withdrawal by showing the Long amount, formatted by formatPrice,
 * after a yen sign. It passes true to onObserverDataChange only when the sure button is pressed,
 * while cancel just closes the dialog.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.modle.formatPrice

class WithdrawalConfirmDialog(val withdrawalAmount: Long) : BaseDialogFragment<Boolean>() {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Cancelling is turned off, so the dialog is closed through its two buttons.
        cancelable = false
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tvWithdrawalAmount).text = "￥"+withdrawalAmount.formatPrice()
    }

    @OnClick(R.id.btnCancel, R.id.btnSure)
    fun onClick(v: View) {
        dismiss()
        if (v.id == R.id.btnSure) {
            onObserverDataChange(true)
        }
    }


    override fun getGravity(): Int =
        Gravity.CENTER
    override fun getLayoutId(): Int =
        R.layout.dialog_withdrawal_confirm

    companion object {
        const val withdrawalServicePercent: Double = 0.060
    }
}
