/*
 * Shows a WeChat avatar and nickname for the user to confirm before withdrawing, and reports the
 * choice through onObserverDataChange.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.utils.ImageProxy

/**
 * 微信提现确认弹窗
 */
class WXWithdrawalConfirmDialog(val imgUrl: String, val nickName: String) : BaseDialogFragment<Boolean>() {

    override fun getLayoutId(): Int = R.layout.dialog_wx_withdrawal_confirm

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Because the dialog is not cancelable, the user has to answer with one of the two
        // buttons.
        cancelable = false
    }

    override fun initView() {

        ImageProxy.loadOssTumbnailAsCircleCrop(
            imgUrl,
            view?.findViewById<ImageView>(R.id.imgHead),
            45
        )
        view?.findViewById<TextView>(R.id.tvNickName)!!.text = nickName

    }


    @OnClick(R.id.btnSure, R.id.btnCancel)
    fun onClick(v: View) {
        // Sure reports true and Cancel reports false; the dialog closes after either one.
        onObserverDataChange(v.id == R.id.btnSure)
        dismiss()
    }
}
