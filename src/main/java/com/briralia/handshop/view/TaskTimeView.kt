/*
 * Text view showing a task's state and the time left to its next boundary, refreshed by a runnable
 * posted on the view. update picks the text, then schedules the next tick at the sooner of the
 * next start or end time and one minute. A tick that finds that boundary reached refreshes the
 * whole adapter. The schedule is cleared on detach and rebuilt on attach.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.modle.Task

/**
 * Shows how long until a task starts or ends; once the state flips the adapter is refreshed.
 */
class TaskTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var task: Task? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var nextFlip = 0L
    private val tick = Runnable {
        // Only a reached boundary refreshes the adapter; ordinary minute ticks just rewrite the
        // text.
        if (System.currentTimeMillis() >= nextFlip) adapter?.notifyDataSetChanged()
        update()
    }

    fun setTaskInfo(task: Task, adapter: RecyclerView.Adapter<*>?) {
        this.task = task
        this.adapter = adapter
        update()
    }

    private fun update() {
        removeCallbacks(tick)
        val task = task ?: return
        val now = System.currentTimeMillis()
        val start = task.startTime
        val end = task.endTime
        text = when {
            // Finished is checked first, so an ended task, or one with handOff 1, never shows a
            // countdown.
            task.handOff == 1 || (end != null && now >= end) -> "任务已结束"
            start != null && now < start -> "距开始 " + format(start - now)
            end != null -> "距结束 " + format(end - now)
            else -> "进行中"
        }
        val next = listOfNotNull(start, end).filter { it > now }.minOrNull() ?: return
        nextFlip = next
        // At most a minute ahead, so the minute count stays current; a boundary 5 minutes away
        // gets ticks at 1-minute steps.
        postDelayed(tick, minOf(next - now, 60_000L))
    }

    private fun format(ms: Long): String {
        val minutes = ms / 60_000
        // 90,061,000 ms is 1501 minutes: 1501 / 1440 = 1 day, 61 / 60 = 1 hour, 1501 % 60 = 1
        // minute, giving 1天1时1分.
        return "${minutes / 1440}天${minutes % 1440 / 60}时${minutes % 60}分"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        update()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
