/*
 * A Boolean observer whose fire is empty and does not call super, so no base-class fire logic runs
 * for it.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver

class OnViewClickedReleaseObserver(activity: FragmentActivity) :
    BaseObserver<Boolean>(
        activity,
        true,
        true
    ) {

    override fun fire( isReleaseSuc: Boolean) {
    }
}
