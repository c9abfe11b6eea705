/*
 * Inflates a data-binding layout, given by its resource id, into a SimpleDialog, and lets the
 * caller fill the binding first.
 */
package com.briralia.handshop.ext

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.briralia.handshop.dialog.SimpleDialog

/** A SimpleDialog around this data-binding layout; [con] fills the binding. */
fun <B : ViewDataBinding> Int.buildSimpleDialog(context: Context, con: (B, SimpleDialog) -> Unit): SimpleDialog {
    // Inflated without a parent (null, false); the dialog then takes the root view.
    val binding = DataBindingUtil.inflate<B>(LayoutInflater.from(context), this, null, false)
    val dialog = SimpleDialog.buidDialog(binding.root)
    con(binding, dialog)
    return dialog
}
