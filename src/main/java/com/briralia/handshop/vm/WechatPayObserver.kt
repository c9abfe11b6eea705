package com.briralia.handshop.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.EventTarget
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.lifecycleRequest
import org.json.JSONObject

/**
 * Back from WeChat (pause, then resume): asks the server once whether the order was paid; a paid order completes,
 * an unpaid one offers to pay again.
 */
class WechatPayObserver(
    private val target: EventTarget,
    private val orderNo: String,
    private val activity: FragmentActivity,
    private val payVM: PayVM,
    private val onComplete: (Boolean) -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (!target.confirm(event)) return
        activity.lifecycle.removeObserver(this)
        HttpApiService.api.popularActivityQueryOrder(orderNo).lifecycleRequest(activity.lifecycle)
            .subscribe { result ->
                if (JSONObject(result.data?.toString() ?: "{}").optInt("status").isTrue()) onComplete.invoke(true)
                else payVM.replayPayDialog(activity, onComplete)
            }
    }
}
