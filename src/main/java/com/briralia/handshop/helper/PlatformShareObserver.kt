/*
 * After the live shop info arrives, opens the platform share dialog for it with the org id, the
 * current org info and the activity plan.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.modle.live.LiveShopInfo

class PlatformShareObserver constructor(
    private val activity: FragmentActivity,
    private val orgId: Long?,
    private val activityPlanDto: ActivityPlanDto?
) :
    BaseObserver<LiveShopInfo>(activity, true, true) {

    override fun fire(value: LiveShopInfo) {
        super.fire(value)
        // The dialog's observable is tied to the activity lifecycle. Its Boolean result only goes
        // through BaseObserver's default handling, since the inner fire adds nothing.
        HttpApiService.createLifecycleNor(
            LiveHelper.platformShareDialogShow(
                activity,
                value,
                orgId,
                ShareInfo.getInstance().orgInfo,
                activityPlanDto
            ), activity.lifecycle
        )
            .subscribe(object :
                BaseObserver<Boolean>() {
                override fun fire(value: Boolean) {
                    super.fire(value)
                }
            })
    }
}
