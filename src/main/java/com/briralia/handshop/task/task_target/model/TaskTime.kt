/*
 * Holds a task's time range with its cycle and id, for JSON and Serializable transfer.
 */
package com.briralia.handshop.task.task_target.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.utils.DataUtil

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class TaskTime(
    var startTime: Long? = null,
    var endTime: Long? = null,
    var cycle: Int = CreateTaskIFace.TaskCycle.CYCLE_STAGE.value,
    var id: Long = 0L
) :
    JsonObject, Serializable {
    /**
     * Two values are equal when their start and end times match through DataUtil.equals. Cycle and
     * id are ignored, so the same range under a different id counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is TaskTime
                && DataUtil.equals(other.endTime, this.endTime)
                && DataUtil.equals(other.startTime, this.startTime)
    }

    /**
     * Hashes only startTime and endTime, which keeps it consistent with equals; a null time
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = startTime?.hashCode() ?: 0
        result = 31 * result + (endTime?.hashCode() ?: 0)
        return result
    }
}
