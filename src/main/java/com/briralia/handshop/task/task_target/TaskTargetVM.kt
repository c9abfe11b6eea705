/*
 * A view model holding a mutable list of task targets, built on the application instance when none
 * is passed.
 */
package com.briralia.handshop.task.task_target

import android.app.Application
import com.briralia.handshop.MApplication
import com.briralia.handshop.task.task_target.model.TaskTarget
import com.briralia.handshop.vm.base.BaseViewModel

class TaskTargetVM(application: Application = MApplication.getInstance()) :
    BaseViewModel(application) {
    val quoList = arrayListOf<TaskTarget>()
}
