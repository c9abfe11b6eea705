package com.briralia.handshop.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window

object DialogUtil {
    /** Clears the dialog window's background and the dim behind it. */
    @JvmStatic
    fun setDialogBGTran(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0f)
    }
}
