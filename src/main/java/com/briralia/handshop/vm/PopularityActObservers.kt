package com.briralia.handshop.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.EventTarget
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.lifecycleRequest
import org.json.JSONObject

/**
 * Back from WeChat (pause, then resume): asks the server once whether the order was paid and
 * offers to pay again when it was not.
 */
class PayLifecycleObserver(
    private val target: EventTarget,
    private val orderNo: String,
    private val activity: FragmentActivity,
    private val owner: ReleasePopularityActManagerVM
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!target.confirm(event)) return
        activity.lifecycle.removeObserver(this)
        HttpApiService.api.popularActivityQueryOrder(orderNo).lifecycleRequest(activity.lifecycle)
            .subscribe { result ->
                if (!JSONObject(result.data?.toString() ?: "{}").optInt("status").isTrue()) {
                    owner.replayPayDialog(activity)
                }
            }
    }
}

/** Item 3 of the rule text: how popularity is counted. */
const val PopularRule = "3. 人气值规则：好友通过您分享的短视频进入活动页面，每有1位好友访问，人气值+1，同一好友多次访问只计算1次"
