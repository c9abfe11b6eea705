/*
 * Runs repeating timers on the main thread and keeps them in one CompositeDisposable, so toDispose
 * stops them all at once. Each timer can also be tied to a Lifecycle and stops at its ON_DESTROY.
 * The add methods return this so calls can be chained.
 */
package com.briralia.handshop.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/** Repeating timers of a screen, all stopped together by toDispose or when their lifecycle ends. */
class DisposeHelper {
    private val disposables = CompositeDisposable()

    fun addIntervalDispose(initialDelay: Long, period: Long, unit: TimeUnit, action: () -> Unit, lifecycle: Lifecycle?): DisposeHelper =
        addIntervalDispose(initialDelay, period, unit, Consumer<Long> { action() }, lifecycle)

    fun addIntervalDispose(initialDelay: Long, period: Long, unit: TimeUnit, action: Consumer<Long>, lifecycle: Lifecycle?): DisposeHelper {
        // interval emits 0, 1, 2… starting after initialDelay; the empty error consumer ignores
        // errors.
        val disposable = Observable.interval(initialDelay, period, unit)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(action, Consumer<Throwable> {})
        disposables.add(disposable)
        // Disposes only this timer when the lifecycle is destroyed; the others keep running.
        lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose()
        })
        return this
    }

    fun toDispose() {
        // clear, unlike dispose, leaves the container usable, so timers added later still run.
        disposables.clear()
    }
}
