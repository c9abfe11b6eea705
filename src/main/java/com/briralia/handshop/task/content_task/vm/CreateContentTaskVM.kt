/*
 * Makes CreateTaskVM work on content tasks by fixing its impl and proxy types and by returning a
 * new CreateContentTaskImpl each time getData is called.
 */
package com.briralia.handshop.task.content_task.vm

import android.app.Application
import com.briralia.handshop.MApplication
import com.briralia.handshop.task.CreateTaskVM
import com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl
import com.briralia.handshop.task.sort_task.model.CreateContentTaskProxy

class CreateContentTaskVM(
    application: Application = MApplication.getInstance(),
) : CreateTaskVM<CreateContentTaskImpl, CreateContentTaskProxy>(
    application
) {
    override fun getData(): CreateContentTaskImpl {
        return CreateContentTaskImpl()
    }
}
