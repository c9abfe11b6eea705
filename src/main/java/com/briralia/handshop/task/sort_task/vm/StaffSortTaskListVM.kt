/*
 * Builds the staff-side task list requests and turns task and target data into display text.
 * configReq narrows the parent's list request to the organisation held in bossOrgInfo. The other
 * methods read a TaskCenterContentModel or a TaskTarget and return plain or span-styled text built
 * with TextSpanHelper. The text-building methods read no state from the view model, and the cycle
 * labels depend on Config.serverTime().
 */
package com.briralia.handshop.task.sort_task.vm

import android.app.Application
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.ext.color
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.Task
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.ReqTaskList
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.target_rward.model.rewardUnit
import com.briralia.handshop.task.task_target.model.TaskTarget
import com.briralia.handshop.utils.colorIdSpan
import com.briralia.handshop.utils.colorValueSpan
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.utils.ifNull
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.textSizeSpan

class StaffSortTaskListVM(application: Application = MApplication.getInstance()) :
    SortTaskListVM(application) {

    /**
     * Organisation whose id is copied into every list request; until it is set, requests carry the
     * id of a default bean.
     */
    var bossOrgInfo = SpreadShopInfo.OrgInfoBean()

    override fun configReq(pageIndex: Int): ReqTaskList? {
        // A null request from the parent is passed on unchanged, so the boss organisation id is
        // only added when the parent produced a request.
        val list = super.configReq(pageIndex) ?: return null
        list.bossOrgId = bossOrgInfo.id
        return list
    }

    companion object {

        /**
         * Gives a short period label per cycle type: a single day, a start day with an end
         * month/day for weeks, a year/month for months, and a start–end range for anything else.
         */
        fun getTaskCycleTime(task: Task): String {
            val now = Config.serverTime()
            // Falls back to the current server time when the task has no end, so the open-ended
            // branch still prints an end date.
            val endTime = task.endTime ?: now
            val cycle = task.cycle
            return when (cycle) {
                CreateTaskIFace.TaskCycle.CYCLE_DAY.value -> {
                    task.startTime.formatDateTime("yyyy.M.d")
                }

                CreateTaskIFace.TaskCycle.CYCLE_WEEK.value -> {
                    val time = "${task.startTime.formatDateTime("yyyy.M.d")}-${
                        task.endTime.formatDateTime("M.d")
                    }"
                    time
                }

                CreateTaskIFace.TaskCycle.CYCLE_MONTH.value -> {
                    task.startTime.formatDateTime("yyyy.M")
                }

                else -> {
                    // Cycles that are not day, week or month use the fallback end time, so an open
                    // task shows "start-today".
                    task.startTime.formatDateTime("yyyy.M.d") + "-" + endTime.formatDateTime("M.d")
                }
            }
        }
    }

    /**
     * Like getTaskCycleTime but with longer formats, and day, week and month labels gain a
     * today/this-week/this-month prefix only while the task is running.
     */
    fun cycleDes(model: TaskCenterContentModel?): CharSequence {
        if (model == null) return ""
        val now = Config.serverTime()
        val endTime = model.task.endTime ?: now

        // The range is inclusive at both ends. A task without an end time uses now as its end, so
        // it counts as running once its start time has passed.
        val isBetween = now in model.task.notNullStartTime()..endTime
        return when (model.task.cycle) {
            CreateTaskIFace.TaskCycle.CYCLE_DAY.value -> {
                val nowTime = model.task.startTime.formatDateTime("yyyy.MM.dd")
                isBetween.judge("今日（$nowTime）", nowTime)
            }

            CreateTaskIFace.TaskCycle.CYCLE_WEEK.value -> {
                val nowTime = "${model.task.startTime.formatDateTime("yyyy.MM.dd")}~${
                    endTime.formatDateTime("yyyy.MM.dd")
                }"
                isBetween.judge("本周（$nowTime）", nowTime)
            }

            CreateTaskIFace.TaskCycle.CYCLE_MONTH.value -> {
                val nowTime = model.task.startTime.formatDateTime("yyyy年MM月")
                isBetween.judge("本月（$nowTime）", nowTime)
            }

            else -> {
                // Hand-off tasks that are still open show a no-deadline text instead of an end
                // time; closed ones show the real (or fallback) end.
                val endTimeStr =
                    if (model.task.handOff?.isTrue() == true && !model.task.isClose) {
                        "暂无截止时间"
                    } else {
                        endTime.formatDateTime("yyyy-MM-dd HH:mm")
                    }

                model.task.startTime.formatDateTime("yyyy-MM-dd HH:mm") + "~" + endTimeStr
            }
        }
    }

    //Extra Reward
    fun extraRewardDes(model: TaskCenterContentModel?): CharSequence {
        // Returns empty text for a null model; otherwise the first line always shows the extra
        // reward amount, converted with f2y, at 14sp.
        if (model == null) return ""
        return TextSpanHelper.newInstance()
            .append("完成任务者可参与瓜分现金大奖", "#80401A".color().colorValueSpan, 14.textSizeSpan)
            .append(
                model.task.extraRewardAmount?.f2y?.toString(),
                "#F23134".color().colorValueSpan,
                14.textSizeSpan
            )
            .append("元", "#80401A".color().colorValueSpan, 14.textSizeSpan)
            .apply {
                // The second line is added only when someone has completed the task. For example,
                // 3 sales plus 2 staff completions give "5 people" followed by avgReward.
                if (
                    model.task.completeSaleNum + model.task.completeStaffNum > 0
                ) {
                    append("\n")
                        .append("任务完成", "#80401A".color().colorValueSpan, 12.textSizeSpan)
                        .append(
                            (model.task.completeSaleNum + model.task.completeStaffNum).toString(),
                            "#F23134".color().colorValueSpan,
                            12.textSizeSpan
                        )
                        .append("人", "#80401A".color().colorValueSpan, 12.textSizeSpan)
                        .append(" ")
                        .append("，预计每人可获", "#80401A".color().colorValueSpan, 12.textSizeSpan)
                        .append(
                            model.task.avgReward,
                            "#F23134".color().colorValueSpan,
                            12.textSizeSpan
                        )
                        .append("元", "#80401A".color().colorValueSpan, 12.textSizeSpan)
                }
            }
            .build()
    }

    /**
     * Shows the staff member's received reward after the task's reward unit. Cash rewards are
     * passed through f2y and other rewards are shown as stored.
     */
    fun rewardDes(model: TaskCenterContentModel?): CharSequence {
        if (model == null) return ""

        // Selects which form of receiveReward is shown in the larger primary-colour span below.
        val isCash = model.task.rewardImpl.isCash

        return TextSpanHelper.newInstance()
            .append("获得")
            .append(
                model.task.rewardUnit(model.task.isShowHeaderLabel),
                R.color.black_222222.colorIdSpan,
                12.textSizeSpan
            )
            .append(
                " ${
                    isCash.judge(
                        model.staffTask.receiveReward.f2y,
                        model.staffTask.receiveReward
                    )
                }",
                R.color.colorPrimary.colorIdSpan,
                15.textSizeSpan
            )
            .build()
    }

    fun rankDes(model: TaskCenterContentModel?): CharSequence {
        if (model == null) return ""
        // Staff with no completed quota get a no-ranking text instead of a rank.
        if (model.staffTask.completeQuotaNum <= 0) return "暂无排名"

        return TextSpanHelper.newInstance()
            .append("我的排名 ", R.color.black_222222.colorIdSpan, 12.textSizeSpan)
            .append("${model.staffTask.rank} ", R.color.colorPrimary.colorIdSpan, 15.textSizeSpan)
            .append("/${model.task.allPeopleNum} ", R.color.black_222222.colorIdSpan, 15.textSizeSpan)
            .build()
    }


    /**
     * Only a null target gives empty text. A null taskModel is allowed and simply turns the header
     * label off in the reward unit.
     */
    fun taskTargetDes(taskModel: TaskCenterContentModel?, target: TaskTarget?): CharSequence {
        if (target == null) return ""
        return TextSpanHelper.newInstance()
            .append("完成目标进度${target.completeNumShow}/${target.quotaTarget}")
            .apply {
                // The per-step reward clause is added only for targets that have a reward. A null
                // step count or non-cash amount prints as 0, and cash amounts go through f2y.
                if (target.rewardImpl.hasReward()) {
                    append(
                        ", 每完成${target.quotaAvgCount.ifNull(0L)}${target.unit}得${
                            target.rewardImpl.isCash.judge(
                                target.rewardCashAmount?.f2y ?: 0,
                                target.rewardAmount.ifNull(0L)
                            )
                        }${
                            target.rewardUnit(
                                taskModel?.task?.isShowHeaderLabel == true,
                                cashUnit = "元"
                            )
                        }"
                    )
                }
            }
            .build()
    }

    /**
     * A null target falls into the not-completed branch and is shown in grey.
     */
    fun statusDes(data: TaskTarget?): CharSequence {
        val builder = TextSpanHelper.newInstance()
        if (data?.statusComplete() == true) {
            builder.append("已完成", R.color.colorPrimary.colorIdSpan)
        } else {
            builder.append("未完成", R.color.gray_aaaaaa.colorIdSpan)
        }
        return builder.build()
    }


}
