/*
 * Shows a centred help dialog whose image is scaled to its width once it has been laid out.
 * Cancelling is turned off, so the sure button is the way out, and pressing it closes the dialog
 * and passes true to onObserverDataChange.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.utils.ViewUtils

class WithdrawalWXSearchHelpDialog : BaseDialogFragment<Boolean?>() {

    override fun onFinishInflate() {
        super.onFinishInflate()
        cancelable = false
    }

    override fun initView() {
        requireView().findViewById<ImageView>(R.id.img).apply {
            // The image's width is only known after layout, so the scaling waits for the first
            // global layout pass.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes the scaling run once instead of on every
                    // later layout pass.
                    requireView().findViewById<ImageView>(R.id.img).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    ViewUtils.matchWidthAutoZoom(requireView().findViewById(R.id.img))
                }
            })
        }
    }


    @OnClick(R.id.btnSure)
    fun onClick(v: View) {
        dismiss()
        onObserverDataChange(true)
    }

    override fun getGravity(): Int =
        Gravity.CENTER
    override fun getLayoutId(): Int =
        R.layout.dialog_withdrawal_wx_search_help

}
