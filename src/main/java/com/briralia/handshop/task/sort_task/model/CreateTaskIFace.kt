/*
 * Declares the data contract of a task: mutable properties, plus those inherited from BaseLDIFace,
 * RewardIFace and TaskObjectIFace, with nested enums whose value codes are what the Int fields
 * such as cycle, style and status hold. Implementations supply all storage. The one default method
 * derives a start time, returning startTime, else endTime, else 0, and Jackson leaves it out of
 * serialization.
 */
package com.briralia.handshop.task.sort_task.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.briralia.handshop.modle.ld.BaseLDIFace
import com.briralia.handshop.modle.ld.BaseLDProxy
import com.briralia.handshop.task.target_rward.model.RewardIFace
import com.briralia.handshop.task.task_object.model.TaskObjectIFace
import com.briralia.handshop.task.task_target.model.TaskTarget
import java.util.ArrayList

interface CreateTaskIFace<T : BaseLDProxy> :
    BaseLDIFace<T>, RewardIFace, TaskObjectIFace {

    //任务周期，见 TaskCycle
    var cycle: Int
    //任务样式，见 Style
    var style: Int
    //id
    var id: Long?
    //类型
    var type: Int
    //标题
    var title: String
    //说明
    var remark: String
    //分享数
    var shareNum: Long?
    //截止日期（截止时间）
    var endTime: Long?
     var busId:Long
    //目标
     val quotaList:ArrayList<TaskTarget>
    var quotaAvgCount: Long?
    //额外奖励开关
    var extraReward: Int
    //额外奖励金额或积分
    var extraRewardAmount: Long?
    //置顶
   var isTop: Int?
    //开始时间
    var startTime: Long?
    //级别
    var level:Int
    //分享海报图
    var posterImg: String
    //分享二维码海报图
    var codePosterImg: String
    //内容
    var content: String
    var handOff: Int?
    //状态
    var status: Int?
    /**
     * 获取任务开始时间
     * 没有startTime 看看有没有endTime
     * */
    @JsonIgnore
    fun notNullStartTime(): Long = startTime ?: endTime ?: 0L

    /**
     * The value of each constant is the code stored in the style property.
     */
    enum class Style(val value: Int) {
        CONTENT_PROMOTE(1),//内容传播
        SORT_CHECK(2)//店铺打卡
    }

    /**
     * Unlike the other enums, the code here is a var, so a constant's type can be reassigned at
     * runtime for every user of that constant.
     */
    enum class RewardType(var type: Int) {
        NONE(0),//无奖励
        INTEGRAL(1),//积分奖励
        CASH(2)//现金奖励
    }

    /**
     * value is the code kept in cycle; desc is a display label for the period.
     */
    enum class TaskCycle(val value: Int, val desc: String) {
        CYCLE_STAGE(1, ""),
        CYCLE_DAY(2, "今日"),
        CYCLE_WEEK(3, "本周"),
        CYCLE_MONTH(4, "本月");
    }

    /*
    * 任务状态
    * */
    enum class Status(val value: Int) {
        /**
         * These codes are the ones held in the nullable status property.
         */
        ONLY_CREATE(1),//只创建
        CREATE_START(2),//创建并开始
        END(3);//结束
    }

}
