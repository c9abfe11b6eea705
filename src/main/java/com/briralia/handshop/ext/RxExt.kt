/*
 * Shorthands for subscribing a BaseObserver, directly or through an AutoDispose proxy, and for
 * delivering results on the Android main thread.
 */
package com.briralia.handshop.ext

import com.briralia.handshop.http.BaseObserver
import com.uber.autodispose.ObservableSubscribeProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.baseSub(observer: BaseObserver<T>) = subscribe(observer)

fun <T> Observable<T>.observerMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> ObservableSubscribeProxy<T>.baseSub(observer: BaseObserver<T>) = subscribe(observer)
