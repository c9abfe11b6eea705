/*
 * A Boolean observer using the default constructor; fire only calls the base.
 */
package com.briralia.handshop.activity

import com.briralia.handshop.http.BaseObserver

class ShowShareDialogObserver : BaseObserver<Boolean>() {
    override fun fire(t: Boolean) {
        super.fire(t)
    }
}
