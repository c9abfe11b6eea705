/*
 * Holds one task-center entry for Jackson JSON binding and for passing between Android components
 * as a Parcelable: staff counts, the task and staff task, optional linked content objects,
 * completion flags and the staff quota list. writeToParcel and CREATOR.createFromParcel must keep
 * the same field order and types, because the parcel carries no field names. collectDataStaffQuota
 * fills names and reward values into staffQuotaList from the matching targets in task.quotaList,
 * changing only the staffQuotaList entries.
 */
package com.briralia.handshop.modle

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.modle.activityplan.Activity
import com.briralia.handshop.modle.dynamic.Dynamic
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.task.task_target.model.TaskTarget

/**
 * Unknown JSON keys are skipped when reading, and null or empty values are left out when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class TaskCenterContentModel(var staffCompleteNum: Long = 0,//员工已完成人数
                                  var staffDoShareNum: Long = 0,//分享人数
                                  var visitNum: Long = 0,//擦亮人数
                                  var promoteNum: Long = 0,//成交人数
                                  var staffJoinNum: Long = 0,//参与人数
                                  var staffReadNum: Long = 0,//阅读人数
                                  var staffNum: Long = 0,//总人数

                                  var task: Task = Task(),
                                  var staffTask: StaffTask = StaffTask(),

                                  var momentsInfo: Dynamic? = Dynamic(),//转发朋友圈内容
                                  var goods: OnlineProductInfo? = OnlineProductInfo(),//营销小店商品
                                  var liveRecord: LiveShopInfo? = LiveShopInfo(),//直播
                                  var xcxDiyPage: DiyPageInfo? = DiyPageInfo(),//小程序页面
                                  var brandActivity: Activity? = Activity(),//品牌活动
                                  var bossOrgInfo: OrgInfo? = OrgInfo(),//老板信息

                                  var completeRate: String = "0",//完成率
                                  var isComplete: Int = 1,//是否完成, 默认完成
                                  var bossOrgId: Long = 0,//老板id
                                  var newTag: Int = 1,//是否是最新的, 默认值1代表是新的
                                  @field:JsonProperty("isShop")
                                  var isShop: Int = 1,//是否是店铺职员

                    var staffQuotaList: ArrayList<TaskTarget> = arrayListOf()//浏览商品,分享商品,分销员之间转发任务-id

                                  ) : Parcelable{
    // For a Kotlin property named isComplete the JVM setter is setComplete, so this adds a
    // setIsComplete name; likewise isShop() below is renamed isShopValue on the JVM because the
    // isShop property's getter already owns the name isShop, while the field annotation keeps the
    // JSON key "isShop".
    fun setIsComplete(isComplete : Int){
        this.isComplete = isComplete
    }

    /**
     * 将员工自定义任务特殊处理
     */
    @JvmName("isShopValue")
    fun isShop() = isShop

    fun collectDataStaffQuota(){
        if (staffQuotaList.size > 0){
            for (index in staffQuotaList.indices) {
                // Uses the task target at the same position when its quotaId matches; otherwise
                // looks the entry up with indexOf, which relies on TaskTarget equality, and
                // fetches that index with safeGet. For example, staff entry 0 with quotaId 5
                // against task.quotaList[0].quotaId 5 uses task.quotaList[0]; if that one has
                // quotaId 7, the indexOf search decides. If neither yields a target, the entry is
                // left unchanged.
                val taskTarget = task.quotaList.safeGet(index)?.let { if(it.quotaId == staffQuotaList[index].quotaId) it else  null} ?: task.quotaList.indexOf(staffQuotaList[index]).let { task.quotaList.safeGet(it) }
                if(taskTarget != null) {
                    // Only names and reward amounts are copied; the entry's quotaId and its other
                    // staff-side fields keep their values.
                    staffQuotaList[index].name = taskTarget.name
                    staffQuotaList[index].showName = taskTarget.showName
                    staffQuotaList[index].quotaName = taskTarget.quotaName
                    staffQuotaList[index].quotaAvgCount = taskTarget.quotaAvgCount
                    staffQuotaList[index].rewardMax = taskTarget.rewardMax
                    staffQuotaList[index].rewardAmount = taskTarget.rewardAmount
                    staffQuotaList[index].rewardCashAmount = taskTarget.rewardCashAmount
                    staffQuotaList[index].rewardMaxCashAmount = taskTarget.rewardMaxCashAmount
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskCenterContentModel> =
            object : Parcelable.Creator<TaskCenterContentModel> {
                override fun createFromParcel(parcel: Parcel): TaskCenterContentModel {
                    // Arguments are positional and must follow writeToParcel slot by slot: seven
                    // counts, Task, StaffTask, then the linked objects with liveRecord read as a
                    // parcelable between goods and xcxDiyPage, then completeRate, isComplete,
                    // bossOrgId, newTag, isShop and the quota list.
                    return TaskCenterContentModel(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        Task.CREATOR.createFromParcel(parcel),
                        StaffTask.CREATOR.createFromParcel(parcel),
                        parcel.readSerializable() as Dynamic?,
                        parcel.readSerializable() as OnlineProductInfo?,
                        parcel.readParcelable(TaskCenterContentModel::class.java.classLoader),
                        parcel.readSerializable() as DiyPageInfo?,
                        parcel.readSerializable() as Activity?,
                        parcel.readSerializable() as OrgInfo?,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt().let { count ->
                            ArrayList<TaskTarget>(count).apply {
                                // The list arrives as a count followed by that many parcelables;
                                // the !! throws if an entry reads back as null.
                                for (i in 0 until count) {
                                    add(parcel.readParcelable(TaskCenterContentModel::class.java.classLoader)!!)
                                }
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<TaskCenterContentModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // 0 means no special objects such as file descriptors in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // This order is the contract with createFromParcel, so a new field needs the same slot on both
    // sides.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(staffCompleteNum)
        parcel.writeLong(staffDoShareNum)
        parcel.writeLong(visitNum)
        parcel.writeLong(promoteNum)
        parcel.writeLong(staffJoinNum)
        parcel.writeLong(staffReadNum)
        parcel.writeLong(staffNum)

        // task and staffTask are written inline with no null marker or class name, so the reader
        // calls their CREATORs directly in the same order.
        task.writeToParcel(parcel, flags)
        staffTask.writeToParcel(parcel, flags)

        parcel.writeSerializable(momentsInfo)
        parcel.writeSerializable(goods)
        parcel.writeParcelable(liveRecord, flags)
        parcel.writeSerializable(xcxDiyPage)
        parcel.writeSerializable(brandActivity)
        parcel.writeSerializable(bossOrgInfo)

        // completeRate has a non-null type, so the readString()!! on the reading side gets a
        // value.
        parcel.writeString(completeRate)
        parcel.writeInt(isComplete)
        parcel.writeLong(bossOrgId)
        parcel.writeInt(newTag)
        parcel.writeInt(isShop)

        // The size goes first so the reader knows how many entries to read and can allocate the
        // list with that capacity.
        staffQuotaList.apply {
            parcel.writeInt(size)
            forEach { parcel.writeParcelable(it, flags) }
        }
    }


}
