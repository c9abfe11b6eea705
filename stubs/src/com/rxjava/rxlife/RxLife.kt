// Stand-in for RxLife's Kotlin extensions: observe on the main thread within a Scope.
package com.rxjava.rxlife

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.lifeOnMain(scope: Scope): ObservableLife<T> =
    ObservableLife(observeOn(AndroidSchedulers.mainThread()), scope)
