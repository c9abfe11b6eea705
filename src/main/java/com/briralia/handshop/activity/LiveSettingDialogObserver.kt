/*
 * On each Boolean onNext, after base handling, it asks the fragment to refresh anchor state before
 * pushing; the value itself is never checked.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver

class LiveSettingDialogObserver(
    private val fragment: LiveSettingFragment,
    activity: FragmentActivity
) :
    BaseObserver<Boolean>(activity, false, true) {

    override fun onNext(t: Boolean) {
        super.onNext(t)
        fragment.refreshAnchorBeforePush()
    }
}
