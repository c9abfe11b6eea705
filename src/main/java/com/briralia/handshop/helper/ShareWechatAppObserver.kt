/*
 * Shows the mini program share dialog for the received organisation info and subscribes to its
 * result without handlers.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.dialog.SmallProgramShareDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.OrgInfo

class ShareWechatAppObserver(private val activity: FragmentActivity): BaseObserver<OrgInfo>(activity, false, true) {
    override fun fire(value: OrgInfo?) {
        super.fire(value)
        // The dialog stream goes through the shared HTTP scheduler transformer and is disposed
        // automatically with the activity lifecycle.
        SmallProgramShareDialog().setOrgInfo(value).rxShowShare(activity).compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(activity.lifecycle)).subscribe()
    }
}
