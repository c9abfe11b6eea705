/*
 * Publishes server time about once a second from one background thread into a shared live data,
 * and parks the thread while there are no active observers. The lazy singleton starts the thread
 * on first access. The live data gets a callback that calls notifyAll on its monitor, which wakes
 * the parked thread, and a mapper that snaps values to server time. If the loop throws, finally
 * calls init again, so a new thread takes over.
 */
package com.briralia.handshop.utils

import com.briralia.handshop.Config
import com.briralia.handshop.vm.base.OnObserveLiveData

class LifecycleCountdownHelper private constructor() {

    companion object {
        /**
         * This is the Class object, so log lines print its class description.
         */
        val TAG = LifecycleCountdownHelper::class.java

        @JvmStatic
        val instance: LifecycleCountdownHelper by lazy { LifecycleCountdownHelper().apply { init() } }
    }

    val systemTimeLiveData: OnObserveLiveData<Long> by lazy {
        OnObserveLiveData<Long>(Config.serverTime(), LifecycleCountdownHelperOnObserve) { LifecycleCountdownHelperTimeMapper(it) ?: it }
    }

    internal fun init() {
        Thread(Runnable {
            try {
                while (true) {
                    val time = Config.serverTime()
                    systemTimeLiveData.postValue(time)
                    systemTimeLiveData.checkRemoveList(time)
                    if (!systemTimeLiveData.hasActiveObservers()) {
                        println("$TAG wait")
                        // 没有活跃观察者时挂起，等有观察者时被唤醒
                        synchronized(systemTimeLiveData) {
                            // Re-checking under the same lock the wake-up callback takes means an
                            // observer that arrived after the first check cannot be missed, so the
                            // thread does not wait forever.
                            if (!systemTimeLiveData.hasActiveObservers()) {
                                (systemTimeLiveData as Object).wait()
                            }
                        }
                    } else {
                        println("$TAG sleep")
                        Thread.sleep(1000)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // This also runs after an InterruptedException from wait or sleep, so the loop is
                // always restarted on a fresh thread.
                init()
            }
        }).start()
    }
}
