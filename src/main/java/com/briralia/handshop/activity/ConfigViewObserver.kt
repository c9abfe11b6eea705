/*
 * An observer of any result type, built with a single false flag; fire only delegates to the base
 * class.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver

class ConfigViewObserver(activity: FragmentActivity) :
    BaseObserver<Any>(activity, false) {
    override fun fire(t: Any) {
        super.fire(t)
    }

}
