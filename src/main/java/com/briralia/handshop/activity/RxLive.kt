package com.briralia.handshop.activity

import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.HttpResultFunc
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

object RxLive {
    /** Unwraps a server result to its payload; a result without payload emits nothing. */
    @JvmStatic
    fun <T> responseT(): ObservableTransformer<HttpResult<T>, T> = ObservableTransformer { upstream ->
        upstream.map(HttpResultFunc<T>()).flatMap { it.data?.let { data -> Observable.just(data) } ?: Observable.empty() }
    }
}

fun isEmpty(list: Collection<*>?) = list.isNullOrEmpty()
