/*
 * Holds one mutable title string, empty until a caller assigns it.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.vm.base.BaseViewModel

class NavVM(app: Application) : BaseViewModel(app) {
    var title = ""
}
