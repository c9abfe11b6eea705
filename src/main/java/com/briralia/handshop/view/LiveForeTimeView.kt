package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.briralia.handshop.Config
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.TimeUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/** Foreground status text of a paused live: counts down the time left before the live is closed. */
class LiveForeTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /** When true, the countdown text is cleared once the time is over. */
    private var autoChangeStatus = true

    fun setAutoChangeStatus(autoChangeStatus: Boolean) = apply { this.autoChangeStatus = autoChangeStatus }

    /** Shows the time left until pauseTime + intervalToEnd and emits once when it has passed. */
    fun rxTimeOver(liveShopInfo: LiveShopInfo): Observable<Boolean> {
        val endTime = liveShopInfo.pauseTime + liveShopInfo.intervalToEnd
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .map { endTime - Config.serverTime() }
            .doOnNext { if (it > 0) text = TimeUtil.countDown(it) else if (autoChangeStatus) text = "" }
            .filter { it <= 0 }
            .take(1)
            .map { true }
    }
}
