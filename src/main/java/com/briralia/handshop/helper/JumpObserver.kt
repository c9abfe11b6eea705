/*
 * Performs a function jump for the given title once an upstream check emits true; false does
 * nothing.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.home.Jump

class JumpObserver(private val jump: Jump, private val activity: FragmentActivity, private val title: String) : BaseObserver<Any>(activity) {

    override fun fire(value: Any) {
        // Values are cast to Boolean, so other types throw.
        fire(value as Boolean)
    }
    protected fun fire(value: Boolean) {
        if (value) {
            CheckFunctionAuthorityHelper.startJump(jump, activity, title)
        }
    }
}
