package com.briralia.handshop.task.task_target.model

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.ld.proxy.TaskTargetProxy
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace.RewardType
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.task.target_rward.model.RewardImpl

/**
 * One target (quota) of a task: what is counted, how many, and the reward for reaching it.
 */
data class TaskTarget(
    override var id: Long? = null,
    override var orgId: Long? = null,
    override var quotaId: Long? = null,
    override var quotaOrgId: Long = 0,
    override var quotaName: String? = null,
    override var name: String? = null,
    override var showName: String? = null,
    override var unit: String? = null,
    override var type: Int? = null,
    override var status: Int? = null,
    override var remark: String? = null,
    override var quotaTarget: Long? = null,
    override var quotaAvgCount: Long? = null,
    override var completeNum: Long? = null,
    override var completeNumShow: String? = null,
    override var createTime: Long? = null,
    override var updateTime: Long? = null,
    override var rewardType: Int = RewardType.NONE.type,
    override var rewardAmount: Long? = null,
    override var rewardMax: Long? = null,
    override var rewardCashAmount: Long? = null,
    override var rewardMaxCashAmount: Long? = null
) : TaskTargetIFace, JsonObject, Parcelable {

    /** Reached targets are checked by hand (submitted for review) rather than counted. */
    @field:JsonProperty("isManual")
    var isManual: Boolean = false

    /** System targets can be renamed but not deleted. */
    @field:JsonProperty("isSystemTarget")
    var isSystemTarget: Boolean = false

    /** Server key of what is counted; matches a TargetType's typeName within its type group. */
    var code: String? = null

    /** Description line shown under the target in the target list. */
    var showTxt: String? = null

    /** What the owner has not published yet for this target; set by checkTaskTarget. */
    @JsonIgnore
    var warning: String? = null

    /** Name of the TargetType this target counts; targets of no known kind fall under visitor counts, which need no check. */
    fun getTargetType(): String =
        (TargetType.values().firstOrNull { it.type == type && it.typeName == code } ?: TargetType.TARGET_TYPE_VISITOR_COUNT).name

    /** This target's reward fields as one reward. */
    @get:JsonIgnore
    val rewardImpl: RewardImpl
        get() = RewardImpl(rewardType, rewardAmount, rewardMax, rewardCashAmount, rewardMaxCashAmount)

    /** Whether the completed count has reached the target. */
    fun statusComplete(): Boolean = (completeNum ?: 0) >= (quotaTarget ?: Long.MAX_VALUE)

    fun displayTitle(): String = quotaName?.takeIf { it.isNotEmpty() } ?: displayName()

    @delegate:Transient
    override val proxy: TaskTargetProxy by lazy { TaskTargetProxy(this) }

    override fun displayName(): String = showName?.takeIf { it.isNotEmpty() } ?: name ?: ""

    /** Every field goes through writeValue, so nulls survive; read back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf<Any?>(
            id, orgId, quotaId, quotaOrgId, quotaName, name, showName, unit, type, status, remark,
            quotaTarget, quotaAvgCount, completeNum, completeNumShow, createTime, updateTime,
            rewardType, rewardAmount, rewardMax, rewardCashAmount, rewardMaxCashAmount, warning,
            isManual, isSystemTarget, code, showTxt
        ).forEach { dest.writeValue(it) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaskTarget> {
        override fun createFromParcel(parcel: Parcel): TaskTarget {
            fun <T> next(): T = @Suppress("UNCHECKED_CAST") (parcel.readValue(TaskTarget::class.java.classLoader) as T)
            return TaskTarget(
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next()
            ).apply {
                warning = next()
                isManual = next()
                isSystemTarget = next()
                code = next()
                showTxt = next()
            }
        }

        override fun newArray(size: Int): Array<TaskTarget?> = arrayOfNulls(size)
    }
}
