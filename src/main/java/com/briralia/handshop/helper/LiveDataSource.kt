package com.briralia.handshop.helper

import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.vm.base.AppLiveData
import io.reactivex.Observable

/** Runs the request and hands its data (or its error) to this LiveData. */
fun <T> AppLiveData<T>.addSource(source: Observable<HttpResult<T>>) {
    HttpApiService.createRequest(source).subscribe(object : RequestObserver<T>() {
        override fun onSucceed(data: T) {
            onFire(data)
        }

        override fun onError(code: Int, msg: String?) {
            this@addSource.onError(code, msg ?: "")
        }
    })
}
