/*
 * Turns one task-center item, held in the LiveData `data`, into display strings and styled text
 * for binding. Most methods read `data.value` when called, so they reflect the last posted model
 * and fall back to empty text when the value or the part they need is null. The task type, from 1
 * to 5, picks which nested part (momentsInfo, goods, brandActivity, liveRecord or xcxDiyPage)
 * gives the title and image. Status 1 picks the scheduled-start wording and shows the start-now
 * button. `dataDes` and the two level methods read only the model passed to them.
 */
package com.briralia.handshop.vm

import android.app.Application
import android.graphics.drawable.Drawable
import android.view.View
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.ext.color
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.colorIdSpan
import com.briralia.handshop.utils.colorValueSpan
import com.briralia.handshop.utils.drawable
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.judge
import com.briralia.handshop.vm.base.BaseViewModel

class TaskCenterContentItemVM : BaseViewModel {
    val data = getLiveData(TaskCenterContentModel::class.java)

    var isFromStaff = getLiveData(false)

    /**
     * The property `isFromStaff` already compiles to a JVM getter named isFromStaff(), so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("fromStaffData")
    fun isFromStaff() = isFromStaff

    constructor(application: Application) : super(application)

    constructor() : this(MApplication.getInstance())


    fun publishTimeDes(): String {
        // Status 1 shows the start time with the auto-start wording. Any other status, or a null
        // task, shows the creation time.
        return if (data.value?.task?.status == 1) {
            "将于${TimeUtil.formatOrderTime(data.value?.task?.startTime)} 自动开始并群发提醒"
        } else {
            "发布于：${TimeUtil.formatOrderTime(data.value?.task?.createTime)}"
        }
    }

    fun publishTime(): String {
        return TimeUtil.formatOrderTime(data.value?.task?.createTime)
    }


    fun conditionDes(): CharSequence {
        // With no current value this skips all building and returns "" below.
        data.value?.let {
            val textSpan = TextSpanHelper.newInstance()
                    .append("达成条件：分享推广至少 ")
                    .append((it.task?.shareNum ?: "").toString(), R.color.colorPrimary.colorIdSpan)
                    .append(" ${judge(it.task.isOldData, "次", "人")}浏览")
                    .append("\n")

            // The incentive line is added only when the reward type differs from NONE's type.
            // Otherwise the text ends after the condition line and its newline.
            val rewardType = it.task.rewardType
            if (rewardType != CreateTaskIFace.RewardType.NONE.type) {
                textSpan.append("激励方式：")
                textSpan.apply {
                    append("每有")
                    append(
                            it.task.quotaAvgCount.toString(),
                            R.color.colorPrimary.colorIdSpan
                    )
                    append(
                            "${judge(
                                    it.task.isOldData,
                                    "次",
                                    "人"
                            )}浏览，奖励"
                    )
                    append(
                            it.task.rewardAmount.toString(),
                            R.color.colorPrimary.colorIdSpan
                    )
                    // The unit is used twice, after the per-step reward and after the cap. For
                    // example, with quotaAvgCount 10, rewardAmount 2, rewardMax 20 and a
                    // non-integral type, the line reads "每有10人浏览，奖励2元，最多20元".
                    val suffix = if (rewardType == CreateTaskIFace.RewardType.INTEGRAL.type) {
                        judge(
                                it.task.isTopBool,
                                "金币",
                                "积分"
                        )
                    } else {
                        "元"
                    }
                    append("${suffix}，最多")
                    append(it.task.rewardMax.toString(), R.color.colorPrimary.colorIdSpan)
                    append(suffix)
                }
            }
            // A null result from build() becomes an empty string.
            return textSpan.build() ?: ""
        }
        return ""
    }

    fun titleDes(): CharSequence {
        // A null or unknown type gives "", and so does a null nested field, through the elvis
        // below. Type 3 alone is wrapped through TextSpanHelper.
        return when (data.value?.task?.type) {
            1 -> data.value?.momentsInfo?.contentOfType
            2 -> data.value?.goods?.name
            3 -> TextSpanHelper.newInstance()
                    .append(data.value?.brandActivity?.activityName ?: "")
                    .build()
            4 -> data.value?.liveRecord?.name
            5 -> data.value?.xcxDiyPage?.name
            else -> ""
        } ?: ""
    }

    /**
     * Reads the model argument rather than `data`, giving three counts in primary color separated
     * by bars.
     */
    fun dataDes(model: TaskCenterContentModel): CharSequence {
        return TextSpanHelper.newInstance()
                .append("员工 ")
                .append(model.staffNum.toString(), R.color.colorPrimary.colorIdSpan)
                .append("  |  参与  ")
                .append(model.staffJoinNum.toString(), R.color.colorPrimary.colorIdSpan)
                .append("  |  达成  ")
                .append(model.staffCompleteNum.toString(), R.color.colorPrimary.colorIdSpan)
                .build()
    }

    fun obtainImgUrl(): String {
        return when (data.value?.task?.type) {
            1 -> data.value?.momentsInfo?.mainImageUrl
            // Goods use only the first image URL, so an empty or null list gives "".
            2 -> data.value?.goods?.mainImagesUrl?.firstOrNull()
            3 -> data.value?.brandActivity?.activityPagePosterImg
            4 -> data.value?.liveRecord?.img
            5 -> data.value?.xcxDiyPage?.imgUrl
            else -> null
        } ?: ""
    }

    fun staffPromoteBtn(): CharSequence {

        // The first line is "推广". The second line is set at text size 9 with a tint and carries
        // the promote count formatted by num2TenThousand with the "w" suffix, where a null count
        // counts as 0. The `!!` throws if build() returns null.
        return TextSpanHelper.newInstance()
                .append("推广")
                .append("\n已推广 ", TextSpanHelper.createForegroundColorSpan("#ffe0e4"), TextSpanHelper.createTextSizeSpan(9))
                .append(
                        DataUtil.num2TenThousand(data.value?.promoteNum ?: 0, "w"),
                        TextSpanHelper.createForegroundColorSpan("#ffe0e4"),
                        TextSpanHelper.createTextSizeSpan(9)
                )
                .append(
                        " 次",
                        TextSpanHelper.createForegroundColorSpan("#ffe0e4"),
                        TextSpanHelper.createTextSizeSpan(9)
                )
                .build()!!
    }

    fun levelDes(model: TaskCenterContentModel?): CharSequence {
        val textSpanHelper = TextSpanHelper.newInstance().append("重要程度：")
        // A null model, task or level matches no branch and leaves only the prefix.
        when (model?.task?.level) {
            1 -> textSpanHelper.append("一般", TextSpanHelper.createForegroundColorSpan("#555555"))

            2 -> textSpanHelper.append("中", TextSpanHelper.createForegroundColorSpan("#ff8a44"))

            3 -> textSpanHelper.append("高", TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary))

        }
        return textSpanHelper.build()
    }

    fun remarkDes(taskModel: TaskCenterContentModel?): CharSequence {
        if (taskModel == null) {
            return ""
        }

        // Unlike levelDes, any level other than 1 or 2, including 0, reads as "高". All three words
        // share one fixed color, and the prefix uses an ASCII colon.
        val levelStr = when (taskModel.task.level) {
            1 -> "一般"
            2 -> "中"
            else -> "高"
        }

        return TextSpanHelper.newInstance()
                .append("重要程度: ")
                .append(levelStr, "#F94448".color().colorValueSpan)
                .build()!!
    }

    fun imgTypeIconDra(): Drawable? {
        // The drawable is resolved against the top activity, so without one this returns null.
        val topAct = MApplication.getInstance().topAct ?: return null
        // Type 4 picks the live icon. Any other type, including a null one read as 0, picks the
        // video label.
        return judge(
            (data.value?.task?.type ?: 0) == 4,
            R.drawable.share_liveicon,
            R.drawable.img_task_video_label
        ).drawable(topAct)
    }


    fun btnStartNowVisible(): Int {
        // Visible only when status is 1 and isMineTask is exactly true. A null value at any step
        // gives GONE.
        val visible = data.value?.task?.status == 1 && data.value?.task?.isMineTask == true
        return judge(visible, View.VISIBLE, View.GONE)
    }

    /**
     * The renamed setter keeps the generated property setter from clashing with
     * setItemView(View?), which has the same JVM signature.
     */
    @set:JvmName("assignItemView")
    var itemView: View? = null

    fun setItemView(itemView: View?) {
        this.itemView = itemView
    }
}
