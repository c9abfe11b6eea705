/*
 * MutableLiveData that, unless isSticky is set, does not replay its current value to observers
 * added later. Each setValue stamps a strictly rising timestamp. observe wraps the observer in
 * NoStickyObserver, which only forwards values newer than the stamp it saw when it was made.
 * mStickyObservers maps each original observer to its wrapper, so removeObserver accepts either
 * one. stickyObserve skips the wrapping, and observeOnResume lets an observer act only from
 * ON_RESUME onward.
 */
package com.briralia.handshop.vm.base

import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.briralia.handshop.ext.autoObserver
import com.briralia.handshop.ext.handleEventOnMain

open class BaseLiveData<T> : MutableLiveData<T> {

    constructor() : super()
    constructor(value: T?) : super(value)

    /**
     * 是不是一个有黏性的livedata
     */
    var isSticky = false

    var timestamp: Long = 0L

    override fun setValue(value: T?) {
        // Keeps stamps strictly rising even within one millisecond or when the clock moves back:
        // if the stamp is 1000 and the clock reads 1000, the new stamp is 1001.
        timestamp = maxOf(System.currentTimeMillis(), timestamp + 1)
        val looper = Looper.myLooper()
        // Off the main thread the value is posted instead, because LiveData's setValue must run on
        // the main thread.
        if (looper == Looper.getMainLooper()) {
            super.setValue(value)
        } else {
            super.postValue(value)
        }
    }


    @MainThread
    fun stickyObserve(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, observer)
    }


    /**
     * 无粘性的observer
     */
    private val mStickyObservers = HashMap<Observer<in T>, NoStickyObserver<T>?>()


    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (isSticky) {
            super.observe(owner, observer)
            return
        }

        val noStickyObserver = mStickyObservers[observer]

        // 判断是他是不是已经结束了
        val lifecycle = owner.lifecycle
        // A destroyed owner gets no wrapper and no entry, as plain LiveData does.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        // Passing the same observer object to observe a second time throws
        // IllegalArgumentException, whichever owner is used.
        require(noStickyObserver == null) {
            "Cannot add the same observer" +
                    " with different lifecycles"
        }

        // The wrapper records the current stamp, so the value already held is not sent to the new
        // observer.
        val newObserver = NoStickyObserver(this, observer)
        super.observe(owner, newObserver)
        mStickyObservers[observer] = newObserver
    }

    /**
     * 取消订阅
     */
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val noStickyObserver: Observer<in T>? = mStickyObservers[observer]
        if (noStickyObserver != null) {
            super.removeObserver(noStickyObserver)
            mStickyObservers.remove(observer)
        }

        if (noStickyObserver == null) {
            super.removeObserver(observer)
            // Handles a caller that passes the wrapper itself by dropping any map entry that
            // points to it.
            mStickyObservers.entries.removeAll { it.value === observer }
        }
    }


    class NoStickyObserver<T>(val liveData: BaseLiveData<T>, val mObserver: Observer<in T>) :
        Observer<T> {

        var lastTimestamp = liveData.timestamp


        override fun onChanged(t: T) {
            // Example: made at stamp 5, a set with stamp 6 is forwarded and lastTimestamp becomes
            // 6. A replay of that same value at restart still sees 6 and is skipped.
            if (lastTimestamp < liveData.timestamp) {
                mObserver.onChanged(t)
                lastTimestamp = liveData.timestamp
            }
        }
    }

    class MLifecycleOwner(val lifecycleOwner: LifecycleOwner? = null) : LifecycleOwner {

        val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

        //这里设置给他的初始状态为owner的状态 这样设置结果就符合预期
        init {
            // With no owner, or an owner without a state, the registry keeps its own start state.
            lifecycleOwner?.lifecycle?.currentState?.let { lifecycleRegistry.currentState = it }
        }

        override val lifecycle: Lifecycle
            get() = lifecycleRegistry
    }

    fun observeOnResume(owner: LifecycleOwner, observer: Observer<in T>) {
        val mLifecycleOwner = MLifecycleOwner(owner)
        val lifecycle = owner.lifecycle
        lifecycle.autoObserver { _, _, event ->
            //ON_START 不转发，其余事件同步给 mLifecycleOwner
            if (event != Lifecycle.Event.ON_START) {
                mLifecycleOwner.lifecycleRegistry.handleEventOnMain(event)
            }
        }
        // Uses the non-sticky observe, so the observer gets only values set after this call.
        observe(mLifecycleOwner, observer)
    }

}
