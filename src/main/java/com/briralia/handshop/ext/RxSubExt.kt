package com.briralia.handshop.ext

import com.briralia.handshop.http.BaseObserver
import com.uber.autodispose.ObservableSubscribeProxy

/** Subscribes [observer] to the lifecycle-bound [proxy]. */
fun <T> baseSub(proxy: ObservableSubscribeProxy<T>, observer: BaseObserver<T>) = proxy.subscribe(observer)
