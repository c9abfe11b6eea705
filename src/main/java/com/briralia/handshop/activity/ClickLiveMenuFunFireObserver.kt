/*
 * A Boolean observer for an activity whose fire override only calls the base fire and adds no
 * behavior.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver

class ClickLiveMenuFunFireObserver(activity: FragmentActivity) :
    BaseObserver<Boolean>(activity, true, true) {
    override fun fire(t: Boolean) {
        super.fire(t)
    }
}
