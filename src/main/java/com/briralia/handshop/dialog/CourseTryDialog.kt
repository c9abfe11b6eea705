/*
 * Centered, non-animated dialog, 225dp wide, with a close icon and a buy button. The close icon
 * dismisses it. The buy button reports true through onObserverDataChange and does not dismiss the
 * dialog itself.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.ViewGroup
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogCourseTryBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.utils.getDp

class CourseTryDialog : BaseDialogFragment<Boolean?>() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_course_try
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initView() {
        setSize(225.getDp().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // If getBinder returns null, the apply block is skipped and neither click handler is
        // attached.
        contentView.getBinder<DialogCourseTryBinding>()?.apply {
            ivCLose.onClick {
                dismiss()
            }
            btnBuy.onClick {
                onObserverDataChange(true)
            }

        }

    }

    override fun isShowAnimation(): Boolean {
        return false
    }

}
