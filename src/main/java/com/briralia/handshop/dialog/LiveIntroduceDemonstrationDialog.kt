package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import com.briralia.handshop.R
import com.briralia.handshop.utils.getDp

class LiveIntroduceDemonstrationDialog : BaseDialogFragment<Boolean>() {


    override fun getLayoutId() = R.layout.dialog_live_introduce_demonstration

    override fun getGravity() = Gravity.CENTER

    override fun initView() {
        // 280dp wide; -2 is WRAP_CONTENT for the height.
        setSize(280.getDp().toInt(), -2)
        // The button only dismisses; no result is reported.
        contentView.findViewById<View>(com.briralia.sswb.R.id.btnKnow).setOnClickListener { dismiss() }
    }

}
