/*
 * Task models a task as it moves between the server, screens and Android components: Jackson maps
 * it to and from JSON, and it is Parcelable and Serializable. The isTop field is pinned to the
 * JSON name isTop, and it defaults from the current user at construction time. Status checks and
 * the reward and cycle labels feed rangeEndTimeDes, which builds the remaining-time or period text
 * with Calendar and formats durations through timeDes and calculate into a TextSpanHelper.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, with a 0/1 flag int
 * before each nullable value.
 */
package com.briralia.handshop.modle

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.target_rward.model.RewardImpl
import com.briralia.handshop.task.task_object.model.TaskObject
import com.briralia.handshop.task.task_target.model.TaskTarget
import com.briralia.handshop.utils.LifecycleCountdownHelper
import com.briralia.handshop.utils.judge
import java.io.Serializable
import java.util.Calendar

/**
 * @desc :模型层的任务实体类
 */
data class Task(
    var createTime: Long=0,
    override var id: Long? = null,
    var orgId: Long=0,
    var updateTime: Long =0,
    var idList: ArrayList<Long> =ArrayList(),
    var completeSaleNum: Long=0,
    var completeStaffNum: Long=0,
    var joinSaleNum: Long=0,
    var joinStaffNum: Long=0,
    var allPeopleNum: Long=0,
    var defaultTask: Int?=null,
    var allCompleteNum: Int=0,
    var noCompleteNum: Int=0,
    var completeOrgNum: Long=0,
    var noCompleteStaffNum: Long=0,
    var noCompleteOrgNum: Long=0,
    var rank: Long=0,
    var avgReward: String="",
    var sourceId: Long=0,//来源id ,=0为老数据，没有关联创建的任务
    override var busId: Long=0,//任务所属分销商ID
    override var endTime: Long?=null,//	活动结束时间
    override var handOff: Int?=null,//是否手动结束（1、手动结束，0:自动结束）

    override var level: Int =2,//层级（指标类型-1、多指标任务-2）
    override var remark: String ="",
    override var shareNum: Long?=null,
    override var startTime: Long?=null,//	活动开始时间
    override var type: Int =0,//任务性质（0:普通任务 , 1:动态任务  2:商品任务  3:临时活动 )
    override var posterImg: String ="",//任务如果是动态(type=1),内容就是图文,这里代表图片，多个图片逗号分隔
    override var codePosterImg: String ="",//分享的c端二维码图
    override var content: String ="",//任务如果是动态(type=1),这里代表图文内容
    override var quotaAvgCount: Long?=null,
    override var style: Int =CreateTaskIFace.Style.CONTENT_PROMOTE.value,//风格创建风格  1:拉新风格 ,2:促活风格
    override var title: String ="",
    override var cycle: Int =CreateTaskIFace.TaskCycle.CYCLE_DAY.value,
    override var extraReward:Int  =getIntValue(false) ,//额外奖励开启状态  0:关闭 , 1: 开启
    override var extraRewardAmount: Long?=null,//额外奖励现金金额 , 单位:分

    override var quotaList: ArrayList<TaskTarget> = ArrayList(),

    override var status: Int?=null,  //(1/未开始 2/进行中 3/已结束)

    override  val taskObject: TaskObject= TaskObject(),
    override  val rewardImpl: RewardImpl= RewardImpl(),

    @field:JsonProperty("isTop")
    override var isTop:Int?=if(AccountHelper.getUser().isFirstHeadquarters())
        getIntValue(true) else null,
):CreateContentTaskImpl(taskObject = taskObject, rewardImpl = rewardImpl),JsonObject,Parcelable,Serializable{
    /**
     * 备注是否展开
     */
    @JsonIgnore
    var remarkExpanded=false

    // True for any sourceId of zero or below, so a negative id also counts as old data; the getter
    // is kept out of JSON.
    @get:JsonIgnore
    val isOldData: Boolean get() = sourceId<=0

    // Only an ended task (status 3) can match; any other status, including null, returns false.
    fun isUnStartToEnd():Boolean{
        if (status != null && status == 3) {
            // A missing endTime falls back to the server clock and a missing startTime to 0, so
            // the checks below never see null.
            val endTime: Long = endTime ?: Config.serverTime()
            val startTime: Long = startTime ?: 0

            // For a stage cycle, an end before the start counts as ended before starting, e.g.
            // start 5000 and end 3000 returns true.
            if (cycle == CreateTaskIFace.TaskCycle.CYCLE_STAGE.value) {
                //阶段任务异常判断, 结束时间小于开始时间
                if (endTime < startTime)
                    return true
            }else {
                // For every other cycle, a start of zero or a missing start counts as never
                // started.
                if (startTime== 0L)
                    return true
            }
        }
        return false
    }

    // The three status flags compare against 1, 2 and 3; a null status makes all of them false.
    val isClose get() = status == 3

    val isProcessing get() = status == 2

    val isUnStart get() = status == 1

    @Suppress("INACCESSIBLE_TYPE")
    val isHaveExtraReward get() = extraReward.isTrue()

    // The comparison with true turns a null defaultTask into false instead of null.
    val isDefaultTask get() = defaultTask?.run{isTrue()}==true

    val isTopBool get() = isTop.isTrue()

    // The account is read from AccountHelper on each call, so the result follows whichever user is
    // logged in at that moment.
    @JsonIgnore
    fun isMineTask():Boolean{
        return orgId==AccountHelper.getUser().getOrgId()
    }

    /**
     * 是否显示发布的标签
     */
    @JsonIgnore
    fun isShowHeaderLabel():Boolean{
        // Requires the top flag, and then either the task belongs to another org or the user comes
        // from staff; a non-staff user never sees the label on their own org's tasks.
        return isTopBool&&(!isMineTask()||AccountHelper.isFromStaff())
    }

    // JvmName gives the JVM getter a distinct name, since the default name would clash with the
    // isMineTask() function; JsonIgnore keeps it out of JSON.
    @get:JsonIgnore @get:JvmName("mineTaskFlag")
    val isMineTask get() = isMineTask()

    // Renamed for the same reason, so the getter does not collide with isShowHeaderLabel().
    @get:JsonIgnore @get:JvmName("showHeaderLabelFlag")
    val isShowHeaderLabel get() = isShowHeaderLabel()

    // The default argument is the task's own cycle, and the call delegates to the companion's
    // cycleDesc.
    fun cycleDes(cycle: Int = this.cycle): String {
        return cycleDesc(cycle)
    }

    // rewardType comes from the superclass; the flag defaults to isTop and is read through isTrue
    // before judge picks between the coin and points labels.
    fun rewardDes(isFirstHeadquarters: Int? = isTop, rewardType: Int = this.rewardType): String {
        return when (rewardType) {
            CreateTaskIFace.RewardType.CASH.type -> "现金奖励"
            // Only the points reward type depends on the flag; cash is fixed, and any unknown type
            // gives an empty string.
            CreateTaskIFace.RewardType.INTEGRAL.type -> isFirstHeadquarters.isTrue().judge("金币奖励", "积分奖励")
            else -> ""
        }
    }

    /**
     * 任务剩余时间的描述
     */
    fun rangeEndTimeDes(curTime: Long = LifecycleCountdownHelper.instance.systemTimeLiveData.value ?: 0L): CharSequence {
        // A single Calendar in the default time zone is reused across the branches below; curTime
        // defaults to the LiveData clock, or 0 when it has no value yet.
        val calendar = Calendar.getInstance()
        var time = curTime
        var cycleDes: CharSequence = ""
        when (status) {
            // A null or not-started status gives an empty string, and so does any status outside 1
            // to 3.
            null, 1 -> cycleDes = ""
            //进行中
            2 -> if (cycle == CreateTaskIFace.TaskCycle.CYCLE_DAY.value) {
                // The result is midnight of today plus one day minus now; at 15:30 that is 8 hours
                // 30 minutes, so timeDes gives 8时30分.
                calendar.setTimeInMillis(time)
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                cycleDes = "今日剩余" + timeDes(calendar.getTimeInMillis() + 86400000L - time)
            } else if (cycle == CreateTaskIFace.TaskCycle.CYCLE_WEEK.value) {
                // The first day of the week must be set to Monday before the time, so that
                // DAY_OF_WEEK is resolved within a Monday-based week. The day is set from that
                // first day plus 6, truncated to midnight, and one day is added to reach the end
                // point.
                calendar.setFirstDayOfWeek(Calendar.MONDAY)
                calendar.setTimeInMillis(time)
                calendar[Calendar.DAY_OF_WEEK] = calendar.getFirstDayOfWeek() + 6
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                cycleDes = "本周剩余" + timeDes(calendar.getTimeInMillis() + 86400000L - time)
            } else if (cycle == CreateTaskIFace.TaskCycle.CYCLE_MONTH.value) {
                // The date moves to the month's last day at midnight, plus one day, which is the
                // start of next month. On the 30th of a 31-day month at 12:00 that leaves 1 day 12
                // hours.
                calendar.setTimeInMillis(time)
                calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                cycleDes = "本月剩余" + timeDes(calendar.getTimeInMillis() + 86400000L - time)
            } else {
                // Stage and other cycles show the manual-end label when handOff is set; otherwise
                // they count down to endTime, and a null endTime gives zero, which timeDes renders
                // as 1分.
                cycleDes = if (handOff.isTrue()) "手动结束" else "距结束" + timeDes((endTime ?: time) - time)
            }
            //结束
            3 -> {
                // These locals shadow the properties, with a missing end falling back to curTime
                // and a missing start to 0.
                val endTime: Long = endTime ?: time
                val startTime: Long = startTime ?: 0

                // The early return runs before any cycle branch, so an ended task that never
                // started gets a fixed label whatever its cycle.
                if (isUnStartToEnd())
                    return "未开始，手动结束"

                if (cycle == CreateTaskIFace.TaskCycle.CYCLE_DAY.value) {
                    calendar.timeInMillis = endTime
                    // Calendar months are zero-based, hence the +1, giving text such as 2023.5.7.
                    cycleDes = "${calendar[Calendar.YEAR]}.${calendar[Calendar.MONTH] + 1}.${calendar[Calendar.DAY_OF_MONTH]}"
                } else if (cycle == CreateTaskIFace.TaskCycle.CYCLE_WEEK.value) {
                    calendar.firstDayOfWeek = (Calendar.MONDAY)
                    calendar.timeInMillis = endTime
                    // With Monday as the first day, this moves endTime back to the Monday of its
                    // own week.
                    calendar[Calendar.DAY_OF_WEEK] = calendar.firstDayOfWeek

                    cycleDes =  StringBuilder().apply {
                        val fromCalendar = Calendar.getInstance()
                        // The range starts at the later of startTime and that Monday, so a task
                        // that began midweek shows its real start day.
                        fromCalendar.timeInMillis =
                            (if (startTime > calendar.timeInMillis) startTime else calendar.timeInMillis)

                        append("${fromCalendar[Calendar.YEAR]}.${fromCalendar[Calendar.MONTH] + 1}.${fromCalendar[Calendar.DAY_OF_MONTH]}~")
                        // The calendar is reset to endTime before jumping to that week's Sunday,
                        // which ends the range.
                        calendar.timeInMillis = endTime
                        calendar[Calendar.DAY_OF_WEEK] = (Calendar.SUNDAY)

                        append("${calendar[Calendar.YEAR]}.${calendar[Calendar.MONTH] + 1}.")
                        append(calendar[Calendar.DAY_OF_MONTH])
                    }.toString()
                } else if (cycle == CreateTaskIFace.TaskCycle.CYCLE_MONTH.value) {
                    calendar.timeInMillis = endTime
                    // Monthly tasks show only the year and month of endTime.
                    cycleDes = "${calendar[Calendar.YEAR]}年${calendar[Calendar.MONTH] + 1}月"
                } else {
                    // This branch uses the startTime property, which may be null, and the local
                    // endTime with its fallback; formatDateTime comes from the superclass or an
                    // import.
                    cycleDes = "${formatDateTime(this.startTime, "yyyy-MM-dd HH:mm")}至${formatDateTime(endTime, "yyyy-MM-dd HH:mm")}"
                }
            }
        }
        return cycleDes
    }

    /**
     * 格式化时间
     */
    fun timeDes(time: Long): CharSequence {
        // Units are taken from largest to smallest: each calculate call appends a count only when
        // it is at least one and returns the remainder.
        val spanHelper = TextSpanHelper.newInstance()

        var remindTime = time
        remindTime = calculate(remindTime, spanHelper, 86400000L, "天")
        remindTime = calculate(remindTime, spanHelper, 3600000L, "时")
        // A remainder of one minute or less, including zero or a negative input, always shows 1分.
        // For example, 90061000 ms becomes 1天, then 1时, and the 61000 ms left shows 1分.
        if(remindTime<= 60000L)
            spanHelper.append("1分")
        else
            calculate(remindTime, spanHelper, 60000L, "分")
        return spanHelper.build()
    }

    // Integer division gives the whole count of units; the returned remainder is then passed to
    // the next smaller unit.
    fun calculate(time: Long, spanHelper: TextSpanHelper, unitCycle: Long, unit: String): Long {
        var time = time
        val count = time / unitCycle
        if (count > 0) {
            time -= unitCycle * count
            spanHelper.append(count.toString()).append(unit)
        }
        return time
    }

    // The write order here is a contract with CREATOR.createFromParcel, so adding, removing or
    // reordering a field needs the same change in both. remarkExpanded is not written, so it is
    // back to false after unparcelling.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(createTime)
            // A nullable value is written as a flag int, 0 with no value or 1 followed by the
            // value, and the reader tests the same flag.
            if(id==null)
                writeInt(0)
            else{
                writeInt(1)
                writeLong(id!!)
            }
            writeLong(orgId)
            writeLong(updateTime)
            // Lists are written as a size followed by their elements, so the reader knows how many
            // to pull.
            writeInt(idList.size)
            idList.forEach {
                writeLong(it)
            }
            writeLong(completeSaleNum)
            writeLong(completeStaffNum)
            writeLong(joinSaleNum)
            writeLong(joinStaffNum)
            writeLong(allPeopleNum)
            if(defaultTask==null)
                writeInt(0)
            else{
                writeInt(1)
                writeInt(defaultTask!!)
            }
            writeInt(allCompleteNum)
            writeInt(noCompleteNum)
            writeLong(completeOrgNum)
            writeLong(noCompleteStaffNum)
            writeLong(noCompleteOrgNum)
            writeLong(rank)
            writeString(avgReward)
            writeLong(sourceId)
            writeLong(busId)
            if(endTime==null)
                writeInt(0)
            else{
                writeInt(1)
                writeLong(endTime!!)
            }
            if(handOff==null)
                writeInt(0)
            else{
                writeInt(1)
                writeInt(handOff!!)
            }
            writeInt(level)
            writeString(remark)
            if(shareNum==null)
                writeInt(0)
            else{
                writeInt(1)
                writeLong(shareNum!!)
            }
            if(startTime==null)
                writeInt(0)
            else{
                writeInt(1)
                writeLong(startTime!!)
            }
            writeInt(type)
            writeString(posterImg)
            writeString(codePosterImg)
            writeString(content)
            if(quotaAvgCount==null)
                writeInt(0)
            else{
                writeInt(1)
                writeLong(quotaAvgCount!!)
            }
            writeInt(style)
            writeString(title)
            writeInt(cycle)
            writeInt(extraReward)
            if(extraRewardAmount==null)
                writeInt(0)
            else{
                writeInt(1)
                writeLong(extraRewardAmount!!)
            }
            writeInt(quotaList.size)
            quotaList.forEach {
                writeParcelable(it, flags)
            }
            if(status==null)
                writeInt(0)
            else{
                writeInt(1)
                writeInt(status!!)
            }
            // The nested objects are written with their class name, so their own Parcelable
            // creators rebuild them on read.
            writeParcelable(taskObject, flags)
            writeParcelable(rewardImpl, flags)

            if(isTop==null)
                writeInt(0)
            else{
                writeInt(1)
                writeInt(isTop!!)
            }


        }
    }

    // Runtime retention keeps the annotation visible to reflection; its constants name the
    // non-zero values of the type field.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class TYPE {
        companion object {
            //任务性质（0:普通任务 1:动态任务  2:商品任务 )
            /**
             * 动态
             */
            const val TYPE_DYNAMIC = 1
            /**
             * 商品
             */
            const val TYPE_GOOD = 2

            /**
             * 活动
             */
            const val TYPE_ACTIVITY=3

            /**
             * 直播
             */
            const val TYPE_LIVE=4

            /**
             * 公众号链接
             */
            const val TYPE_LINK=5
        }
    }

    /** The nested Creator that CreateSortTaskVM.newData looks up by name to copy a task (a copied task is released through it). */
    class Creator : Parcelable.Creator<Task> by Task.CREATOR

    companion object{
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Task> = object : Parcelable.Creator<Task> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Task {
                // The named arguments are evaluated in order, each reading the parcel in the exact
                // sequence writeToParcel used.
                return Task(
                    createTime = parcel.readLong(),
                    id = if (parcel.readInt() == 0) null else parcel.readLong(),
                    orgId = parcel.readLong(),
                    updateTime = parcel.readLong(),
                    idList = parcel.readInt().let { count ->
                        ArrayList<Long>(count).apply {
                            // The list is pre-sized with the count read just before, then filled
                            // with exactly that many longs.
                            repeat(count) {
                                add(parcel.readLong())
                            }
                        }
                    },
                    completeSaleNum = parcel.readLong(),
                    completeStaffNum = parcel.readLong(),
                    joinSaleNum = parcel.readLong(),
                    joinStaffNum = parcel.readLong(),
                    allPeopleNum = parcel.readLong(),
                    defaultTask = if (parcel.readInt() == 0) null else parcel.readInt(),
                    allCompleteNum = parcel.readInt(),
                    noCompleteNum = parcel.readInt(),
                    completeOrgNum = parcel.readLong(),
                    noCompleteStaffNum = parcel.readLong(),
                    noCompleteOrgNum = parcel.readLong(),
                    rank = parcel.readLong(),
                    avgReward = parcel.readString()!!,
                    sourceId = parcel.readLong(),
                    busId = parcel.readLong(),
                    endTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    handOff = if (parcel.readInt() == 0) null else parcel.readInt(),
                    level = parcel.readInt(),
                    remark = parcel.readString()!!,
                    shareNum = if (parcel.readInt() == 0) null else parcel.readLong(),
                    startTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                    type = parcel.readInt(),
                    posterImg = parcel.readString()!!,
                    codePosterImg = parcel.readString()!!,
                    content = parcel.readString()!!,
                    quotaAvgCount = if (parcel.readInt() == 0) null else parcel.readLong(),
                    style = parcel.readInt(),
                    title = parcel.readString()!!,
                    cycle = parcel.readInt(),
                    extraReward = parcel.readInt(),
                    extraRewardAmount = if (parcel.readInt() == 0) null else parcel.readLong(),
                    quotaList = parcel.readInt().let { count ->
                        ArrayList<TaskTarget?>(count).apply {
                            repeat(count) {
                                // Task's class loader is used to find TaskTarget's creator, and
                                // the unchecked cast below drops the nullable element type.
                                add(parcel.readParcelable(Task::class.java.classLoader))
                            }
                        } as ArrayList<TaskTarget>
                    },
                    status = if (parcel.readInt() == 0) null else parcel.readInt(),
                    taskObject = parcel.readParcelable(Task::class.java.classLoader)!!,
                    rewardImpl = parcel.readParcelable(Task::class.java.classLoader)!!,
                    isTop = if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            // Android uses this to make a typed array, with every slot starting as null.
            override fun newArray(size: Int): Array<Task?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Any value that is not the daily, weekly or monthly cycle is described as a stage,
         * including unknown values.
         */
        fun cycleDesc(cycle: Int):String{
            return when(cycle){
                CreateTaskIFace.TaskCycle.CYCLE_DAY.value -> "每日"
                CreateTaskIFace.TaskCycle.CYCLE_WEEK.value -> "每周"
                CreateTaskIFace.TaskCycle.CYCLE_MONTH.value -> "每月"
                else ->  "阶段"
            }
        }
    }

}
