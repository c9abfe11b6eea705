package com.briralia.handshop.mvp.presenter

import androidx.lifecycle.Lifecycle
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import io.reactivex.Observable

/** The request bound to the view's lifecycle; without a view it runs unbound. */
fun <T> Observable<HttpResult<T>>.createLifecycleRequest(lifecycle: Lifecycle?): ObservableSubscribeProxy<Data<T>> =
    if (lifecycle != null) HttpApiService.createLifecycleRequest(this, lifecycle)
    else compose(HttpApiService.schedulersDataTransformer<T>()).`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
