/*
 * LiveData that wraps each value in a Result, so one AppObserver gets either fire(data) or
 * onError(code, msg). onFire and onError go through setValue, which raises mPending. The wrapper
 * in appObserve clears mPending, so each value is delivered at most once.
 */
package com.briralia.handshop.vm.base

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class AppLiveData<T> : BaseLiveData<Result<T>>() {

    private val mPending = AtomicBoolean(false)

    @MainThread
    fun appObserve(owner: LifecycleOwner, observer: AppObserver<in T>) {
        // Dropping the owner's earlier observers keeps one observer per owner.
        removeObservers(owner)
        super.observe(owner, Observer {
            // Only the first delivery after a set consumes the flag. Replays on lifecycle restarts
            // and other observers of the same value get nothing.
            if (mPending.compareAndSet(true, false)) {
                when {
                    it.code != 0   -> observer.onError(it.code, it.msg)
                    else           -> observer.fire(it.data)
                }
            }
        })
    }

    @MainThread
    fun onFire(data: T) {
        value = Result(data)
    }

    @MainThread
    fun onError(code: Int, msg: String) {
        // A code equal to CODE_OK is swapped for CODE_ERROR, so an error is never taken as
        // success.
        value = Result(if (code == Result.CODE_OK) Result.CODE_ERROR else code, msg)
    }


    @MainThread
    @Deprecated("请使用 appObserve")
    override fun observe(owner: LifecycleOwner, observer: Observer<in Result<T>>) {
        removeObservers(owner)
        super.observe(owner, observer)
    }

    @MainThread
    @Deprecated("请使用 onFire")
    override fun setValue(value: Result<T>?) {
        mPending.set(true)
        super.setValue(value)
    }

    open class AppObserver<D> {

        open fun fire(t: D?) {}

        open fun onError(code: Int, msg: String?) {}
    }

}
