/*
 * After an upstream call succeeds, waits time milliseconds and refreshes the fragment's live shop
 * info. If the shop is closed it closes the screen; otherwise it makes sure a push URL is stored
 * on the fragment. It then passes control to StartSdkPushDelayObserver on the main thread. All of
 * its state is read from and written to the fragment.
 */
package com.briralia.handshop.activity

import android.text.TextUtils
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PushDelayObserver(private val time: Long, private val fragment: LiveSettingFragment) :
    BaseObserver<Boolean>() {

    override fun fire(value: Boolean) {
        super.fire(value)
        Observable.just(true).delay(time, TimeUnit.MILLISECONDS)
            .flatMap { fragment.liveHelper.obtainLiveShopInfo() }.flatMap {
                if (fragment.liveHelper.liveShopInfo.isClose) {
                    // filter { false } drops every item from closeAct, so a closed shop never
                    // reaches the push-URL step or the next observer.
                    fragment.liveHelper.closeAct().filter { false }
                } else {
                    Observable.just(true)
                }
            }.onErrorReturnItem(false)
            .observeOn(Schedulers.io()).flatMap {
                // The push URL is fetched once on the IO scheduler and kept on the fragment; later
                // runs reuse it, and the chain is disposed with the fragment's lifecycle.
                if (TextUtils.isEmpty(fragment.pushUrl)) {
                    HttpApiService.api
                        .livePushUrl(fragment.liveHelper.anchorOrgId)
                        .map { httpResult ->
                            fragment.pushUrl = httpResult.getData()
                            true
                        }

                } else {
                    Observable.just(true)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(HttpApiService.autoDisposable(fragment.lifecycleRegistry))
            .subscribe(StartSdkPushDelayObserver(fragment, time))
    }
}
