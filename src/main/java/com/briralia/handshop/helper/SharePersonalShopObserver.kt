/*
 * Shares a personal shop's mini program at the given path once organisation info arrives, bound to
 * the activity lifecycle.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.utils.lifecycleNor

class SharePersonalShopObserver(private val path: String, private val activity: FragmentActivity):BaseObserver<OrgInfo>(activity, false, true) {
    override fun fire(value: OrgInfo?) {
        super.fire(value)
        // A null organisation throws at value!!.
        ShareShopHelper.sharePersonalShopXcx(value!!, path).lifecycleNor(activity.lifecycle).subscribe()
    }

}
