/*
 * Taps from any thread add to an atomic counter, and the setters return this so the live id and
 * group id can be chained before startUpload. Every five seconds a non-empty counter is swapped to
 * zero and sent as one batch. A failed request adds its likes back for the next tick, and the
 * stream is bound to the lifecycle through lifecycleNor.
 */
package com.briralia.handshop.helper

import androidx.lifecycle.Lifecycle
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveLikeData
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Counts the likes tapped in a live room and uploads them every few seconds while the room lives. */
class LiveLikeUpdateHelper private constructor(private val lifecycle: Lifecycle) {
    private val count = AtomicInteger()
    private var imGroupId: String? = null
    private var liveId = 0L
    private var started = false

    fun setImGroupId(imGroupId: String?): LiveLikeUpdateHelper {
        this.imGroupId = imGroupId
        return this
    }

    fun setLiveId(liveId: Long): LiveLikeUpdateHelper {
        this.liveId = liveId
        return this
    }

    fun addCount() {
        count.incrementAndGet()
    }

    fun startUpload(lifecycle: Lifecycle = this.lifecycle) {
        // The flag is never reset, so each instance runs at most one interval, and later calls are
        // ignored even when they pass another lifecycle.
        if (started) return
        started = true
        Observable.interval(UPLOAD_SECONDS, UPLOAD_SECONDS, TimeUnit.SECONDS)
            .filter { count.get() > 0 }
            .flatMap {
                // Taking and zeroing in one step means taps made during the request go to the next
                // batch: with 7 taps, 7 are sent and the counter restarts at 0.
                val likes = count.getAndSet(0)
                HttpApiService.api.liveAddLike(listOf(LiveLikeData(liveId, imGroupId, likes)))
                    .doOnError { count.addAndGet(likes) }
                    .onErrorResumeNext(Observable.empty())
            }
            .lifecycleNor(lifecycle)
            .subscribe({}, {})
    }

    companion object {
        private const val UPLOAD_SECONDS = 5L

        @JvmStatic
        fun newInstance(lifecycle: Lifecycle) = LiveLikeUpdateHelper(lifecycle)
    }
}
