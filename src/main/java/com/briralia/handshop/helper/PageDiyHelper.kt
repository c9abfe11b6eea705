/*
 * Gets the page setup detail for the user's organisation. A cached copy from AccountHelper is
 * returned unless a refresh is forced; otherwise it is fetched over HTTP, and any non-null result
 * is cached. On error or missing data it falls back to an empty PageSetupDetail. The other methods
 * build on this: one binds disposal to a lifecycle, one refreshes and ignores the outcome, and
 * both merchant checks always force a network reload.
 */
package com.briralia.handshop.helper

import androidx.lifecycle.Lifecycle
import com.uber.autodispose.ObservableSubscribeProxy
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.PageSetupDetail
import com.briralia.handshop.modle.isTrue
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

class PageDiyHelper {
    companion object {
        fun getPageDiySetupDetail(forceRefresh: Boolean = false): Observable<PageSetupDetail> {

            // The cache is read twice, once to test and once to emit.
            if (AccountHelper.getPageSetupDetail() != null && !forceRefresh) {
                return Observable.just(AccountHelper.getPageSetupDetail())
            }

            return HttpApiService.api.getDiyPageSetupDetail(AccountHelper.getUser().getOrgId())
                .compose(HttpApiService.schedulersDataTransformer())
                .onErrorResumeNext(Function<Throwable, ObservableSource<Data<PageSetupDetail>>> { t ->
                    t.printStackTrace()
                    // Errors become an empty Data, so the stream never fails; map then sees null
                    // data and returns a blank detail without caching it.
                    Observable.just(Data())
                }).map(object : Function<Data<PageSetupDetail>, PageSetupDetail> {
                    override fun apply(t: Data<PageSetupDetail>): PageSetupDetail {
                        if (t.data != null) {
                            AccountHelper.setPageSetupDetail(t.data)
                            return t.data!!
                        }
                        return PageSetupDetail()
                    }

                })
        }

        fun getPageDiySetupDetail(): Observable<PageSetupDetail> {
            return getPageDiySetupDetail(false)
        }

        fun refreshPageDiySetupDetail() {
            // Forces a reload; the result is cached by the request itself
            getPageDiySetupDetail(true).subscribe(object : Observer<PageSetupDetail> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(t: PageSetupDetail) {}

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
        }

        /**
         * Uses the cache when present; AutoDispose ties the subscription to the given lifecycle.
         */
        fun getPageDiySetupDetail(lifecycle: Lifecycle): ObservableSubscribeProxy<PageSetupDetail> {
            return getPageDiySetupDetail()
                .`as`(HttpApiService.autoDisposable(lifecycle))
        }


        /**
         * 是否开启下线商家
         */
        fun isEnableDownstreamMerchant(): Observable<Boolean> {
            return getPageDiySetupDetail(true)
                .map { it.downstreamMerchant.isTrue() }
        }

        fun ifEnableDownstreamMerchant(): Observable<Boolean> {
            return getPageDiySetupDetail(true)
                .flatMap {
                    if (it.downstreamMerchant.isTrue()) {
                        Observable.just(true)
                    } else {
                        // When the flag is off, nothing is emitted and the stream just completes,
                        // so subscribers get no false value, unlike isEnableDownstreamMerchant.
                        Observable.empty<Boolean>()
                    }
                }
        }
    }
}
