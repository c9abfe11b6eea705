/*
 * On a successful start-task response, shows a task-started toast, reloads the owning list from
 * page 1 and, inside a ContentTaskCenterFra, sets both its title and its selected tab to the
 * in-progress entry.
 */
package com.briralia.handshop.task.content_task.fra

import android.content.Context
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.utils.showToast

class ContentTaskStartObserver(private val fragment: ContentTaskListFragment, context: Context?)
    : BaseObserver<Data<JsonNode>>(context, true, true) {

    override fun fire(t: Data<JsonNode>) {
        super.fire(t)
        "任务已开始".showToast()
        fragment.loadData(1)
        (fragment.parentFragment as? ContentTaskCenterFra)?.let {
            it.updateForTitle("进行中")
            it.updateIndex("进行中")
        }
    }
}
