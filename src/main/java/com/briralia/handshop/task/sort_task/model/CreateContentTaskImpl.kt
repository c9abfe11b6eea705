/*
 * Holds the editable state of a content-promotion task, with defaults for style, cycle, level and
 * extra reward. Task-object and reward behaviour are delegated to the taskObject and rewardImpl
 * instances, so calls through those interfaces act on those instances. A proxy built on first
 * access is tied to a lifecycle owner through bindProxy. The isTop default depends on the
 * signed-in user at construction.
 */
package com.briralia.handshop.task.sort_task.model

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.task.target_rward.model.RewardIFace
import com.briralia.handshop.task.target_rward.model.RewardImpl
import com.briralia.handshop.task.target_rward.model.rewardUnit
import com.briralia.handshop.task.task_object.model.TaskObject
import com.briralia.handshop.task.task_object.model.TaskObjectIFace
import com.briralia.handshop.task.task_target.model.TaskTarget
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the constructor properties; when isTop is not supplied it becomes
 * true.getIntValue() for a first-headquarters user, otherwise null.
 */
@Keep
@Parcelize
open class CreateContentTaskImpl(
    override var id: Long? = null,
    override var busId: Long = 0L,
    override var endTime: Long? = null,
    override var handOff: Int? = null,
    override var level: Int = 2,
    override var remark: String = "",
    override var shareNum: Long? = null,
    override var startTime: Long? = null,
    override var type: Int = 0,
    override var posterImg: String="",
    override var codePosterImg: String="",
    override var content: String="",
    override var quotaAvgCount: Long? = null,
    override var style: Int = CreateTaskIFace.Style.CONTENT_PROMOTE.value,
    override var title: String = "",
    override var cycle: Int = CreateTaskIFace.TaskCycle.CYCLE_DAY.value,
    override var extraReward: Int = false.getIntValue(),
    override var extraRewardAmount: Long? = null,
    override val quotaList: ArrayList<TaskTarget> =  ArrayList(),
    override var status: Int? = null,
    open val taskObject: TaskObject = TaskObject(),
    open val rewardImpl: RewardImpl = RewardImpl(),
    @field:JsonProperty("isTop")
    override var isTop: Int? = if (AccountHelper.getUser().isFirstHeadquarters() == true) true.getIntValue() else null,
    var auditNum: Int? = null  //人工审核条件
    ): CreateTaskIFace<CreateContentTaskProxy>, JsonObject, Parcelable,TaskObjectIFace by taskObject,RewardIFace by rewardImpl{

    /**
     * Lazy, so a single proxy wrapping this instance is made on first use, after construction.
     */
    override val proxy: CreateContentTaskProxy by lazy { CreateContentTaskProxy(this) }

    /**
     * Forwards to the lazily created proxy, creating it if needed.
     */
    override fun bindProxy(owner: LifecycleOwner) {
       proxy.bindProxy(owner)
    }

    /**
     * Reward text from rewardUnit, using the user's headquarters flag and rewardUnit's default
     * unit.
     */
    fun rewardDes(rewardType: Int):String{
        return rewardImpl.rewardUnit(AccountHelper.getUser().isFirstHeadquarters(),rewardType)
    }

    /**
     * Same as rewardDes but passes unit = "元".
     */
    fun publicRewardDes(rewardType: Int):String{
        return rewardImpl.rewardUnit(AccountHelper.getUser().isFirstHeadquarters(),rewardType,unit = "元")
    }
    /**
     * True only when type is 5.
     */
    fun typeIsLInk():Boolean{
      return  type == 5
    }

    /**
     * Kept out of JSON; a null startTime yields 0.
     */
    @JsonIgnore
    override fun notNullStartTime(): Long {
        return startTime?:0
    }
    /**
     * Emptiness depends only on taskObject; reward, title and content are not checked.
     */
    override fun checkIsEmpty(): Boolean {
        return taskObject.checkIsEmpty()
    }
}
