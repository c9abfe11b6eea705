/*
 * Once organisation info arrives, shows the mini program share dialog for it, with the dialog's
 * stream bound to the activity lifecycle and its result ignored.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.dialog.SmallProgramShareDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.utils.lifecycleNor

class ShareShopObserver(private val activity: FragmentActivity):BaseObserver<OrgInfo>(activity, true, true) {
    override fun fire(value: OrgInfo?) {
        super.fire(value)
        SmallProgramShareDialog().setOrgInfo(value).rxShowShare(activity).lifecycleNor(activity.lifecycle).subscribe()
    }

}
