/*
 * Starts an authorization with a short-video platform chosen by its English name, then sends the
 * returned auth code to the server along with the user's org id, a lowercase platform key and the
 * configured app name. The whole chain is built in a closure that toAuth either runs at once or,
 * when judgeVip is true, hands to VipHelper.judgeVip inside its third lambda. The authorize result
 * passes through composeNor, then a flatMap that rejects failed results and makes the server call
 * on the io scheduler, then lifecycleNor bound to the activity, and finally a BaseObserver that
 * runs successCallBack after its own handling.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.share.ShareDouyin
import com.briralia.handshop.share.ShareKuaishou
import com.briralia.handshop.share.SharePlatform
import com.briralia.handshop.share.ShareXigua
import com.briralia.handshop.utils.composeNor
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PlatformAuthHelper {
    companion object {
        const val MSG_AUTH_FAIL = "授权失败，请先授权对应平台的关联权限"
        const val MSG_AUTH_CANCEL = "授权失败，请先授权对应平台的关联权限"

        /**
         * Lets Java callers omit the trailing defaulted parameters, so overloads exist from two up
         * to all five arguments.
         */
        @JvmOverloads
        @JvmStatic
        fun toAuth(activity: FragmentActivity, platformEnName: String, judgeVip: Boolean = false, successToast: String? = "授权成功", successCallBack: (() -> Unit)? = null) {
            // Keeping the flow in one closure lets the VIP and non-VIP paths run exactly the same
            // chain.
            val doSuccess = {
                var platform = ""
                val plateform = AppChannelConfig.platAuthAppName

                when (platformEnName) {
                    // Each branch sets the platform key before calling authorize, so the flatMap
                    // below sends the matching key; an unknown name leaves it empty and goes
                    // straight to an error.
                    SharePlatform.Platform.DOUYIN.enName -> {
                        platform = "douyin"
                        ShareDouyin().authorize(activity)
                    }
                    SharePlatform.Platform.XIGUA.enName -> {
                        platform = "xigua"
                        ShareXigua().authorize(activity)
                    }
                    SharePlatform.Platform.KUAISHOU.enName -> {
                        platform = "kuaishou"
                        ShareKuaishou().authorize(activity)
                    }
                    else -> Observable.error(AppException("暂未开通，敬请期待"))
                }.composeNor()
                        .flatMap {
                            // Throwing inside flatMap turns into an onError, so the server call is
                            // skipped and the observer receives the AppException.
                            if (!it.isSuccess) {
                                throw AppException(MSG_AUTH_FAIL)
                            }
                            // The toast appears before the server call, so it shows even when
                            // reporting the code later fails.
                            successToast?.showToast()
                            // report the platform auth code to the server
                            HttpApiService.ustuiApi.authorize(
                                    AccountHelper.getUser().orgId, when (it.data) {
                                        is Authorization.Response -> (it.data as Authorization.Response).authCode
                                        is String -> it.data as String
                                        else -> ""
                                    }, platform, plateform)
                                    .subscribeOn(Schedulers.io())
                        }
                        .lifecycleNor(activity.lifecycle)
                        .subscribe(object : BaseObserver<String>(activity, true, true) {
                            override fun fire(value: String) {
                                // The base handling runs first, then the caller's callback, and
                                // only after the server call succeeds.
                                super.fire(value)
                                successCallBack?.invoke()
                            }
                        })
            }
            if (judgeVip) {
                // The trailing null is the value returned by the lambda that wraps doSuccess.
                VipHelper.judgeVip(activity, { WebUrlHelper.getAllNetPlatform(platformEnName) }, { doSuccess(); null })
            } else {
                doSuccess()
            }

        }

    }
}
