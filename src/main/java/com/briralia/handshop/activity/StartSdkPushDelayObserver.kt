/*
 * Restarts streaming to the fragment's pushUrl. It stops any current push, then calls startPusher
 * on mLivePusher. On a null or non-zero result it shows a toast, uploads a timestamped log line
 * and schedules another try through startSDKPushDelay. When mLivePusher is null, nothing is
 * pushed, logged or retried.
 */
package com.briralia.handshop.activity

import com.briralia.handshop.AliyunLog
import com.briralia.handshop.ext.ob
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.OssLogHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor

import io.reactivex.schedulers.Schedulers

/**
 * 推流
 */
class StartSdkPushDelayObserver(
    private val fragment: LiveSettingFragment,
    private val time: Long,

    ) : BaseObserver<Boolean>() {

    override fun fire(t: Boolean) {
        super.fire(t)
        // stopPush runs before the null check, so it happens even when there is no pusher.
        fragment.stopPush()
        var pushRet: Int? = null
        if (fragment.mLivePusher != null) {
            pushRet = fragment.mLivePusher?.startPusher(fragment.pushUrl)
            AliyunLog.putContent(LiveSettingFragment.TAG,"pushResult:$pushRet")
            // The null case can only come from the safe call on mLivePusher, and it is treated as
            // a failure like any non-zero code.
            if (pushRet == null || pushRet != 0) {
                //推流失败重试
                ViewUtils.showToast("推流失败，正在重试：$pushRet")
                OssLogHelper.uploadLiveLog(LiveHelper.logTime("pushResult:$pushRet"))

                // Only the result -5 also calls restoreLicence on tencentKit. That call runs on
                // the io scheduler and passes through lifecycleNor with the fragment's lifecycle.
                if(pushRet != null && pushRet == -5){
                    true.ob.observeOn(Schedulers.io()).lifecycleNor(fragment.lifecycle).subscribe {
                        fragment.tencentKit?.restoreLicence()
                    }
                }
                // The retry delay follows the same rule as playback: a non-positive time becomes
                // 5000, so time -1 gives 5000.
                fragment.startSDKPushDelay(
                    if (time <= 0) 5000 else time
                )
            }
        }

    }
}
