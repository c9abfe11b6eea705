/*
 * Paging view model for picking sort-check tasks. configReq changes the shared reqTaskList in
 * place: it sets the page index, clears the status filter so every status is listed, and fixes ten
 * items per page. It returns null when reqTaskList holds no value.
 */
package com.briralia.handshop.task.sort_task.vm

import android.app.Application
import com.briralia.handshop.MApplication
import com.briralia.handshop.modle.req.ReqTaskList
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.vm.ContentTaskListVM

class SelectSortTaskTaskListVM(
    application: Application = MApplication.getInstance(),
) : ContentTaskListVM(application) {
    override fun configReq(pageIndex: Int): ReqTaskList? = reqTaskList.value?.apply {
        this.pageIndex = pageIndex
        status = null
        pageSize = 10
        style = CreateTaskIFace.Style.SORT_CHECK.value
    }
}
