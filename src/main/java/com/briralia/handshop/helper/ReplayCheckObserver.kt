/*
 * Observes a Boolean result and adds nothing to BaseObserver's handling beyond passing its
 * activity and flags.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver

class ReplayCheckObserver constructor(private val activity: FragmentActivity?) :
    BaseObserver<Boolean?>(
        activity, true, true
    ) {

    override fun fire(value: Boolean?) {
        super.fire(value)
    }
}
