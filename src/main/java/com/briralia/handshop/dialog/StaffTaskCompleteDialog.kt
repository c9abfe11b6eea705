/*
 * Wraps the finished staff task list in a centered dialog that hosts StaffTaskCompleteFragment.
 * needShow queries the first page and yields a dialog only when rows come back. setData stores
 * those rows in the activity-scoped StaffTaskCompleteVM, and the hosted fragment reads them from
 * there instead of requesting them again. The confirm button only dismisses, while a cancel
 * reports false through onObserverDataChange.
 */
package com.briralia.handshop.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.briralia.handshop.R
import com.briralia.handshop.ext.ob
import com.briralia.handshop.modle.FraData
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.ContentTaskListVM
import com.briralia.handshop.vm.StaffTaskCompleteVM
import io.reactivex.Observable

class StaffTaskCompleteDialog : BaseDialogFragment<Boolean>() {
    override fun getLayoutId() = R.layout.dialog_staff_task_complete
    override fun getGravity() = Gravity.CENTER
    /**
     * Returns the dialog itself, so needShow can chain it right after construction.
     */
    fun setData(data: ArrayList<TaskCenterContentModel>, fragmentActivity: FragmentActivity) = apply {
        StaffTaskCompleteVM::class.java.viewModel(fragmentActivity).also {
            it.data = data
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onObserverDataChange(false)
    }

    override fun initView() {
        childFragmentManager.beginTransaction().replace(com.briralia.sswb.R.id.layoutContent, StaffTaskCompleteFragment::class.java.newInstance()).commit()
        contentView.findViewById<TextView>(R.id.tvSure).setOnClickListener { dismiss() }
        setSize(WRAP_CONTENT, WRAP_CONTENT)
    }

    companion object {
        /**
         * Sets finishFlag, popUp and status to 2 and isFromStaff to true on the activity-scoped
         * ContentTaskListVM, then loads page 1. An empty page emits a FraData built with no
         * arguments, and no dialog is made. Otherwise the emitted FraData carries the new dialog
         * and true.
         */
        fun needShow(fragmentActivity: FragmentActivity, fragmentManager: FragmentManager): Observable<FraData<StaffTaskCompleteDialog, Boolean>> =
            ContentTaskListVM::class.java.viewModel(fragmentActivity).let { vm ->
                vm.reqTaskList.value?.finishFlag = 2
                vm.reqTaskList.value?.popUp = 2
                vm.status.value = 2
                vm.isFromStaff.value = true
                vm.loadDataOB(1).flatMap { data ->
                    if (data.isEmpty())
                        Observable.just(FraData())
                    else
                        FraData(StaffTaskCompleteDialog().setData(data, fragmentActivity), true).ob
                }
            }
    }
}
