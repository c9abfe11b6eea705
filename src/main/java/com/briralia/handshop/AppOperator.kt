/*
 * Hands runnables to one shared cached thread pool. The pool is built on first use and reuses idle
 * threads.
 */
package com.briralia.handshop

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs work off the main thread. */
object AppOperator {
    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun runOnThread(runnable: Runnable) {
        executor.execute(runnable)
    }
}
