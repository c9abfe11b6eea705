/*
 * Shows a dialog that lists the task object titles held in CreateSortTaskVM's response, one string
 * per row, with a close button that dismisses it.
 */
package com.briralia.handshop.task.sort_task.dialog

import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.databinding.DialogTaskObjectNameBinding
import com.briralia.handshop.databinding.ItemTaskObjectNameBinding
import com.briralia.handshop.dialog.GeneralDialog
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM

class TaskObjectNameDialog : GeneralDialog() {
    private val vm by actViewModels<CreateSortTaskVM>()

    private val mAdapter by lazy { MAdapter() }

    /**
     * Binds each title string into the row's tvName. A null item leaves the text empty, and
     * nothing is bound when the row has no binding.
     */
    class MAdapter : BaseAdapter<String>(R.layout.item_task_object_name) {
        override fun convert(helper: MViewHoder, item: String?) {
            helper.itemView.getBinder<ItemTaskObjectNameBinding>()?.let { binder ->
                binder.tvName.text = item
            }
        }

    }

    override fun initView() {
        super.initView()
        contentView.getBinder<DialogTaskObjectNameBinding>(this)?.run {
            recyContent.adapter = mAdapter

            tvClose.onClick {
                dismiss()
            }

            // syncObjTitle runs before objTitleList is read, so the adapter gets the list as that
            // call leaves it. The list is set once per initView and is not refreshed while the
            // dialog is open.
            vm.resp.taskObject.let {
                it.syncObjTitle()
                mAdapter.setNewData(it.objTitleList)
            }


        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_task_object_name
    }
}
