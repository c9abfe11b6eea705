/*
 * Holds a nullable list of task-center content, and its no-argument constructor takes the
 * application from MApplication.getInstance().
 */
package com.briralia.handshop.vm

import android.app.Application
import com.briralia.handshop.MApplication
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.vm.base.BaseViewModel
import java.util.ArrayList

class StaffTaskCompleteVM(application: Application) : BaseViewModel(application) {

    constructor() : this(MApplication.getInstance())

    var data: ArrayList<TaskCenterContentModel>? = null
}
