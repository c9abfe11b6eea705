/*
 * Accumulates video watch time in a pending ReportData that is kept in preferences, and later
 * passes it to ActionStatisticsHelper. One lazily created instance holds the last count time and
 * the report. autoUpdate starts a RunningThread that calls update about once a second while the
 * owner is RESUMED and the player is playing. Each update adds 1000 ms and rewrites the stored
 * JSON under TAG. startReport reads that JSON, reports it and clears it. update and startReport
 * lock the same instance.
 */
package com.briralia.handshop.helper

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.briralia.handshop.Config
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.view.live.LifecycleTXLivePlayer

class PlayTimeHelper private constructor() {
    /**
     * Server time of the last counted second. Its initial 0 lets the first update count.
     */
    var startTime: Long = 0
    var reportData: ReportData? = null

    var runningThread: RunningThread? = null

    // adds one second of watch time and persists the pending report
    @Synchronized
    fun update() {
        // For example, with startTime 5000 and server time 5800 the gap is 800, so the call adds
        // nothing. Each counted call adds exactly one second, however long the gap was.
        if (Config.serverTime() - startTime < 1000) {
            return
        }
        reportData?.let {
            if (it.watch_time == null) {
                it.watch_time = 0
            }
            it.watch_time = it.watch_time!! + 1000

            // The report is persisted after every increment, so startReport can read it even if
            // this object's data is cleared.
            PreferUtil.setTag(TAG, JacksonUtil.getJsonData(it))
            startTime = Config.serverTime()
            Log.d(TAG, "update :    watchTime " + it.watch_time)

        }
    }

    fun autoUpdate(lifecycleOwner: LifecycleOwner, player: LifecycleTXLivePlayer) {
        // isRunning is set in start() before the thread actually runs, so a second call right
        // after the first already sees true.
        if (runningThread?.isRunning == true) return
        RunningThread(lifecycleOwner, player).also {
            it.start()
            runningThread = it
        }

    }


    class RunningThread(var lifecycleOwner: LifecycleOwner? = null, var player: LifecycleTXLivePlayer? = null) : Thread() {
        var isRunning = false
        override fun start() {
            isRunning = true
            super.start()
        }

        /**
         * interrupt wakes the thread from sleep; the resulting InterruptedException is swallowed
         * by run's catch.
         */
        fun stopRun() {
            if (isRunning) {
                isRunning = false
                interrupt()
            }
        }

        override fun run() {
            try {
                lifecycleOwner?.run {
                    while (isRunning && lifecycle?.currentState == Lifecycle.State.RESUMED) {
                        if (player!!.isPlaying) {
                            lifecycle?.let {
                                if (it.currentState == Lifecycle.State.DESTROYED) {
                                    isRunning = false
                                    return
                                }
                                instance.update()
                            }

                            sleep(1000)
                        } else {
                            // When playback stops the thread ends, so autoUpdate must be called
                            // again to resume counting.
                            return
                        }

                    }
                }

            } catch (e: Exception) {
            } finally {
                // Resetting the flag here, on every exit path, lets a later autoUpdate start a
                // fresh thread.
                isRunning = false
            }
        }
    }

    companion object {
        private var playTimeHelper: PlayTimeHelper? = null
        val TAG = "PlayTimeHelper"
        val instance: PlayTimeHelper
            get() {
                if (playTimeHelper == null) {
                    playTimeHelper = PlayTimeHelper()
                }

                return playTimeHelper!!
            }

        @JvmName("obtainInstance")
        fun getInstance(): PlayTimeHelper = instance


        fun reportOnVideoClose() {
            synchronized(instance) {
                // With reportData null, update calls become no-ops until new data is assigned.
                instance.reportData = null
                startReport()
            }
        }

        @JvmStatic
        fun startReport() = synchronized(instance) {
            // When nothing has been stored, nothing is reported and preferences stay untouched.
            if (PreferUtil.haveTag(TAG)) {
                val data: ReportData =
                    JacksonUtil.readValue(PreferUtil.getTag(TAG), ReportData::class.java)
                Log.d(TAG, data.toString())
                ActionStatisticsHelper.reportVisitEvent(data)
                PreferUtil.clearTag(TAG)
            }

        }
    }
}
