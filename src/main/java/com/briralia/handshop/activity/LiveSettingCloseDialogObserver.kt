/*
 * Picks the next step from a Boolean result: true makes the fragment publish timing, and false
 * finishes it.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver

class LiveSettingCloseDialogObserver(
    private val fragment: LiveSettingFragment,
    activity: FragmentActivity
) :
    BaseObserver<Boolean>(
        activity,
        false
    ) {

    override fun fire(t: Boolean) {
        super.fire(t)
        // The branch runs after super.fire, so base handling comes before either action.
        if(t){
            fragment.publishTiming()
        }else {
            fragment.actFinish()
        }
    }
}
