/*
 * A Boolean observer for an activity whose fire passes straight to the base class with no extra
 * handling.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver

class LiveCloseDialogObserver(activity: FragmentActivity) :
    BaseObserver<Boolean>(activity, true, true) {
    override fun fire(t: Boolean) {
        super.fire(t)
    }
}
