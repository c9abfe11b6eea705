package com.briralia.youshi.fragment

import com.briralia.handshop.MApplication
import com.briralia.handshop.helper.ShareMomentHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.others.activityutil.ActivityResultInfo

/**
 * After the moment was saved on the edit screen, opens the share panel for it on the screen on top.
 */
class MobileModelDynamicObserver : BaseObserver<ActivityResultInfo>() {
    override fun fire(value: ActivityResultInfo?) {
        super.fire(value)
        val momentId = value?.data?.getLongExtra("momentId", 0) ?: return
        if (momentId == 0L) return
        ShareMomentHelper.shareMoment(momentId).subscribe(object : BaseObserver<com.briralia.handshop.modle.ShareInfo>() {
            override fun fire(shareInfo: com.briralia.handshop.modle.ShareInfo?) {
                super.fire(shareInfo)
                val activity = MApplication.getInstance().topAct ?: return
                shareInfo?.helper()?.startShare(activity)
            }
        })
    }
}
