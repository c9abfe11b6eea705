/*
 * Once the shop-people query succeeds, opens the task object selection page for the stored task,
 * building the URL from its id, orgId and the isShop flag; the page receives the task's taskObject
 * rather than the returned id list.
 */
package com.briralia.handshop.task.content_task.fra

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.activity.SelectTaskObjWebActivity
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.TaskCenterContentModel

class TaskMemberObserver(private val activity: FragmentActivity, private val model: TaskCenterContentModel,
                         private val isShop: Boolean, context: Context?) : BaseObserver<List<Long>>(context, true, true) {

    override fun fire(t: List<Long>) {
        super.fire(t)
        SelectTaskObjWebActivity.start(activity
                ,WebUrlHelper.getTaskJoinShopRange(model.task.id, isShop, model.task.orgId, model.task.id)
                , model.task.taskObject)
    }
}
