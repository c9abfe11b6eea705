/*
 * Waits five seconds, then asks the fragment to reload its top data, with the reload bound to the
 * item view's lifecycle. Both the result and any error are dropped.
 */
package com.briralia.handshop.fragment

import android.view.View
import com.briralia.handshop.utils.getLifecycle
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 延迟5秒后重新加载顶部数据
 */
internal class AuthRetryAction(
    private val itemView: View,
    private val fragment: VideoShopFragment
) :
    () -> Unit {
    override fun invoke() {
        // RxJava's delay runs on the computation scheduler by default. observeOn then moves the
        // reload request onto the IO scheduler.
        Observable.just(true).delay(5, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .flatMap {
                fragment.loadTopData()
            }.lifecycleNor(
                itemView.getLifecycle()
            )
            .subscribe({

            }, {
            })
    }
}
