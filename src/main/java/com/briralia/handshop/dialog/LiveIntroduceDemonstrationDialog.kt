/*
 * Shows a centered, 280dp-wide demonstration dialog whose only wired control, btnKnow, dismisses
 * it without reporting a result.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.briralia.handshop.R
import com.briralia.handshop.utils.getDp

class LiveIntroduceDemonstrationDialog : BaseDialogFragment<Boolean>() {


    override fun getLayoutId() = R.layout.dialog_live_introduce_demonstration

    override fun getGravity() = Gravity.CENTER

    override fun initView() {
        // 280dp wide; the height wraps the content.
        setSize(280.getDp().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // The button ID comes from com.briralia.sswb.R rather than this package's R.
        contentView.findViewById<View>(com.briralia.sswb.R.id.btnKnow).setOnClickListener { dismiss() }
    }

}
