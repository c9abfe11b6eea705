/*
 * Holds the award steps being edited. Reading data while it is empty first adds a default
 * ActAwardStep(0, 1, 50, 0), so it never returns an empty list.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.MApplication
import com.briralia.handshop.modle.ActAwardStep
import com.briralia.handshop.vm.base.BaseViewModel

class SettingActAwardVM(application: Application=MApplication.getInstance()) : BaseViewModel(application) {
    var data = arrayListOf<ActAwardStep>()
        get() {
            if (field.isEmpty()) {
                field.add(ActAwardStep(0,1,50, 0))
            }
            return field
        }
}
