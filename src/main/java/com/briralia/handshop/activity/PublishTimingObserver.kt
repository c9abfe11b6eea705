/*
 * After the base fire, it reloads the fragment's live config whatever Boolean arrives.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver

class PublishTimingObserver(private val fragment: LiveSettingFragment,activity: FragmentActivity) :
    BaseObserver<Boolean>(activity, true, true) {
    override fun fire(t: Boolean) {
        super.fire(t)
        fragment.loadLiveConfig()
    }
}
