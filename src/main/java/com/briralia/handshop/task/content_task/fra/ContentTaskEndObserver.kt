/*
 * On a successful end-task response, shows a task-ended toast, reloads the owning list from page 1
 * and, when that list sits inside a ContentTaskCenterFra, switches its title to the ended entry.
 */
package com.briralia.handshop.task.content_task.fra

import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.utils.ViewUtils

class ContentTaskEndObserver(private val fragment: ContentTaskListFragment, context: Context?)
    : BaseObserver<Data<JsonNode>>(context, true, true) {

    override fun fire(t: Data<JsonNode>) {
        super.fire(t)
        ViewUtils.showToast("任务已结束")
        fragment.loadData(1)
        (fragment.parentFragment as? ContentTaskCenterFra)?.updateForTitle("已结束")
    }
}
