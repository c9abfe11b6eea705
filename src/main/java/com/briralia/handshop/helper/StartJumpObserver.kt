/*
 * Opens a whitelisted home entry through HomeFragmentV2 with the title, display info and the
 * jump's relation type, but only when the upstream check emits true.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.fragment.HomeFragmentV2
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.home.Jump

class StartJumpObserver (
    private val activity: FragmentActivity,
    private val title: String,
    private val displayInfo: DiyDisplayInfo,
    private val jump: Jump
): BaseObserver<Any>(activity) {
    override fun fire(value: Any) {
        // Values are cast to Boolean, so any other type throws.
        fire(value as Boolean)
    }
    protected fun fire(value: Boolean) {
        if (value){
            HomeFragmentV2.startWhiteList(
                activity, title, displayInfo, jump.relationType
            )
        }
    }
}
