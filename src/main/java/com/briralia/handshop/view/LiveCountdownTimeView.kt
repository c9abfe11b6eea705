package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.briralia.handshop.Config
import com.briralia.handshop.utils.TimeUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/** A text that counts down each second to a start time (server time), shown through [setShowCallBack]. */
class LiveCountdownTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var showCallBack: ((String) -> String)? = null
    private var disposable: Disposable? = null

    fun setShowCallBack(callBack: (String) -> String) = apply { showCallBack = callBack }

    /** Emits the remaining ms each second while [startTime] lies ahead, then completes. */
    fun rxStartTimeCountDownMill(startTime: Long): Observable<Long> {
        cancel()
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .map { startTime - Config.serverTime() }
            .takeWhile { it > 0 }
            .doOnSubscribe { disposable = it }
            .doOnNext {
                val time = TimeUtil.countDown(it)
                text = showCallBack?.invoke(time) ?: time
            }
    }

    fun cancel() {
        disposable?.dispose()
        disposable = null
    }
}
