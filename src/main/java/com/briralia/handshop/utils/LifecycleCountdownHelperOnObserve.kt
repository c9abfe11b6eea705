/*
 * Callback given to the countdown live data that wakes every thread waiting on its monitor,
 * including the parked countdown loop.
 */
package com.briralia.handshop.utils

import com.briralia.handshop.vm.base.OnObserveLiveData

internal object LifecycleCountdownHelperOnObserve : (OnObserveLiveData<Long>) -> Unit {
    override fun invoke(it: OnObserveLiveData<Long>) {
        // notifyAll requires holding this monitor, and the lock pairs with the countdown loop's
        // locked re-check.
        synchronized(it) {
            println("${LifecycleCountdownHelper.TAG} onObserve")
            // 唤醒计时线程
            (it as Object).notifyAll()
        }
    }
}
