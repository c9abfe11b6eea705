/*
 * When a Boolean result arrives, it hides the fragment's foreground-status layout and preview
 * view, then refreshes anchor state before pushing.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.utils.ViewUtils

class AnchorResumeLiveObserver(private val fragment: LiveSettingFragment,activity: FragmentActivity) :
    BaseObserver<Boolean>(activity, true, true) {
    override fun onNext(t: Boolean) {
        super.onNext(t)
        // fragment.view can be null, and then null is passed to setVisible as the target.
        ViewUtils.setVisible(fragment.view?.findViewById(R.id.layoutForeStatus),false)
        ViewUtils.setVisible(fragment.view?.findViewById(R.id.viewPreview),false)
        fragment.refreshAnchorBeforePush()
    }

}
