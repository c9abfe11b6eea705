/*
 * Replaces the dialog the parent class would build with a bare Dialog using the fragment's theme.
 * It also passes the root view from getRootView, rather than the container, as the parent when the
 * content view is inflated.
 */
package com.briralia.handshop.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briralia.handshop.ext.getRootView

/**
 * 使用发现 createView在onCreateDialog 后
 * 故需要把父view 注入 dialog view中
 */
open class GeneralDialog : SimpleDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, this.getRootView(), savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The anonymous subclass adds no behaviour; it exists so this class, not SimpleDialog,
        // decides which Dialog instance is created.
        return object : Dialog(requireContext(), theme) {}
    }
}
