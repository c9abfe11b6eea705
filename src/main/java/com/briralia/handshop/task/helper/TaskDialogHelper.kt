/*
 * Shows up to three staff dialogs one after another inside a container view, and only for users
 * who are only staff. Each dialog's needShow observable decides whether that dialog appears. The
 * steps are chained with flatMap, so a step starts only after the step before it emits. A dialog's
 * step emits when that dialog is dismissed. currentDialogFra holds the dialog on screen so that
 * toDismissDialog can close it.
 */
package com.briralia.handshop.task.helper

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.dialog.BaseDialogFragment
import com.briralia.handshop.dialog.StaffAnnouncementDialog
import com.briralia.handshop.dialog.StaffTaskCompleteDialog
import com.briralia.handshop.dialog.StaffTaskDialog
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.replace
import com.briralia.handshop.modle.FraData
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.visible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class TaskDialogHelper(
    val act: FragmentActivity,
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle,
    val fragmentParentView: View,
    val fragmentView: View
) {

    var currentDialogFra: DialogFragment? = null

    /**
     * The order in this list is the order in which the dialogs are shown.
     */
    val dialogList by lazy {
        listOf(
            StaffAnnouncementDialog.needShow(act, fragmentManager),
            StaffTaskDialog.needShow(act, fragmentManager),
            StaffTaskCompleteDialog.needShow(act, fragmentManager),
        )
    }

    fun toDismissDialog() {
        currentDialogFra?.dismiss()
    }

    // Shows the dialogs one after another; each waits until the previous one is dismissed.
    fun toShow() {
        if (!AccountHelper.getUser().isOnlyStaff) {
            return
        }

        // This empty seed only starts the chain, and its content is never read.
        var obs = Observable.just(FraData<BaseDialogFragment<Boolean>, Boolean>())
        dialogList.forEach { item ->
            obs = obs.flatMap { item }.flatMap {
                val dismissSubject = PublishSubject.create<FraData<BaseDialogFragment<Boolean>, Boolean>>()
                // If a step has a false result or no fragment, it emits an empty FraData at once,
                // so the chain moves on to the next dialog.
                if (!it.result || it.fragment == null) {
                    FraData<BaseDialogFragment<Boolean>, Boolean>().ob
                } else {
                    it.fragment?.let {dialog->
                        dialog.setOnDismissListener {
                            currentDialogFra = null
                            // The container is hidden between dialogs and shown again when the
                            // next dialog is placed in it.
                            fragmentParentView.visibility = false.visible
                            dismissSubject.onNext(FraData())
                        }

                        fragmentParentView.visibility = true.visible

                        currentDialogFra = dialog
                        // The dialog is not shown as its own window. It is placed into
                        // fragmentView's container with a fragment replace.
                        fragmentManager.replace(
                            fragmentView.id,
                            dialog
                        )
                    }

                    // dismissSubject emits only when the dialog is dismissed, and the next dialog waits for
                    // that.
                    dismissSubject
                }
            }.onErrorReturnItem(FraData())
        }

        // When the last step emits, the container is hidden.
        obs.lifecycleNor(lifecycle).subscribe {
            fragmentParentView.visibility = false.visible
        }
    }

}
