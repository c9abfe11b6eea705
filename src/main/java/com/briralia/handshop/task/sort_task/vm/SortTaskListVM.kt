/*
 * Paging view model for the sort-check task list. configReq changes the shared reqTaskList in
 * place with the page index, this VM's current status filter, ten items per page and the
 * SORT_CHECK style. It returns null when reqTaskList holds no value.
 */
package com.briralia.handshop.task.sort_task.vm

import android.app.Application
import com.briralia.handshop.MApplication
import com.briralia.handshop.modle.req.ReqTaskList
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.vm.ContentTaskListVM

 open class SortTaskListVM(
    application: Application = MApplication.getInstance()
) : ContentTaskListVM(application) {

    override fun configReq(pageIndex: Int): ReqTaskList? = reqTaskList.value?.apply {
        this.pageIndex = pageIndex
        status = this@SortTaskListVM.status.value
        pageSize = 10
        style = CreateTaskIFace.Style.SORT_CHECK.value
    }
}
