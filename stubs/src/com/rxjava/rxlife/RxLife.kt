// Stand-in for RxLife's Kotlin extensions: observe on the main thread within a Scope (a ViewModel, a lifecycle owner until it is destroyed, or a view until it is detached).
package com.rxjava.rxlife

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.lifeOnMain(scope: Scope): ObservableLife<T> =
    ObservableLife(observeOn(AndroidSchedulers.mainThread()), scope)

fun <T> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> = lifeOnMain(LifecycleScope(owner))

fun <T> Observable<T>.lifeOnMain(view: View): ObservableLife<T> = lifeOnMain(ViewScope(view))

fun <T> Observable<T>.life(scope: Scope): ObservableLife<T> = ObservableLife(this, scope)

/**
 * Unlike RxLife, which adds its lifecycle observer per subscription and removes it when the stream
 * ends, this scope watches from creation and keeps every Disposable until ON_DESTROY.
 */
private class LifecycleScope(private val owner: LifecycleOwner) : Scope, LifecycleEventObserver {
    private val disposables = CompositeDisposable()

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onScopeStart(d: Disposable) {
        disposables.add(d)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.lifecycle.removeObserver(this)
            disposables.dispose()
        }
    }
}

private class ViewScope(view: View) : Scope, View.OnAttachStateChangeListener {
    private val disposables = CompositeDisposable()

    init {
        view.addOnAttachStateChangeListener(this)
    }

    override fun onScopeStart(d: Disposable) {
        disposables.add(d)
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        disposables.dispose()
    }
}
