/*
 * Wraps the fragment's actFinish call as a no-argument function value that callers can invoke.
 */
package com.briralia.handshop.activity

class AnchorConfigFinishAction(private val fragment :LiveSettingFragment):()->Unit {

    override fun invoke() {
        fragment.actFinish()
    }
}
