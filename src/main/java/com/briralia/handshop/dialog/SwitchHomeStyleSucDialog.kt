/*
 * Shows a non-cancelable centered dialog. Its only handled action, a btnCheckNow click bound by
 * ButterKnife, passes the clicked view's id to onObserverDataChange.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import butterknife.OnClick
import com.briralia.handshop.R

class SwitchHomeStyleSucDialog : BaseDialogFragment<Int>() {
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the button, or a dismiss by the caller, ends the dialog.
        cancelable = false
    }

    override fun initView() {
    }

    @OnClick(R.id.btnCheckNow)
    fun onClick(v: View) {
        onObserverDataChange(v.id)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_switch_home_style_suc
    }
}
