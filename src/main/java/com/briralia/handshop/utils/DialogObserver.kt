/*
 * Observer base that lets the caller hand in its own loading dialog. When onDialogShow runs, a
 * supplied dialog replaces the inherited dialog field before showing; with none, whatever the base
 * already holds is shown. The shorter constructors default the show-dialog and toast-error flags
 * to false.
 */
package com.briralia.handshop.utils

import android.app.Dialog
import android.content.Context

import com.briralia.handshop.http.BaseObserver

abstract class DialogObserver<T>(
    loadingDialog: Dialog?,
    context: Context?,
    isShowDialog: Boolean,
    toastErrorMsg: Boolean
) :
    BaseObserver<T>(context, isShowDialog, toastErrorMsg) {
    var loadingDialog: Dialog? = null

    protected override fun onDialogShow() {
        if (loadingDialog != null) {
            dialog = loadingDialog
        }
        dialog?.show()
    }

    constructor(context: Context?) : this(null, context, false, false) {}
    constructor(loadingDialog: Dialog?, context: Context?) : this(
        loadingDialog,
        context,
        false,
        false
    ) {
    }

    constructor(loadingDialog: Dialog?, context: Context?, isShowDialog: Boolean) : this(
        loadingDialog,
        context,
        isShowDialog,
        false
    ) {
    }

    /**
     * Runs after the property initializer above, which sets null first, so the constructor
     * argument is the value kept.
     */
    init {
        this.loadingDialog = loadingDialog
    }
}
