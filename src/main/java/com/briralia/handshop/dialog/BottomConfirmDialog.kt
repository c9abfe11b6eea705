/*
 * Bottom yes/no prompt that reports the choice as a Boolean through onObserverDataChange: true for
 * the positive button and false for the negative one. Either button then closes the dialog.
 */
package com.briralia.handshop.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.briralia.handshop.R
import com.briralia.handshop.view.CustomBgButton

class BottomConfirmDialog(
    val title: String? = null,
    val positiveStr: String = "确定",
    val negativeStr: String = "取消"
) : BaseDialogFragment<Boolean>() {
    override fun initView() {
        // The title view is made visible only for a non-null, non-empty title; otherwise it keeps
        // its layout state.
        if (!TextUtils.isEmpty(title)) {
            requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitle).text = title
        }
        requireView().findViewById<CustomBgButton>(R.id.btnPositive).text = positiveStr
        requireView().findViewById<CustomBgButton>(R.id.btnNegative).text = negativeStr
    }

    override fun getLayoutId(): Int = R.layout.dialog_bottom_confirm

    @OnClick(
        com.briralia.sswb.R.id.btnPositive,
        com.briralia.sswb.R.id.btnNegative,
    )
    fun onClick(v: View) {
        when (v.id) {
            // For both buttons the answer is passed on first and the dialog closed second.
            com.briralia.sswb.R.id.btnPositive -> {
                onObserverDataChange(true)
                dismiss()
            }
            com.briralia.sswb.R.id.btnNegative -> {
                onObserverDataChange(false)
                dismiss()
            }
        }
    }

}
