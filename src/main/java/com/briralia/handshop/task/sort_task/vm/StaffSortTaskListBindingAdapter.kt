/*
 * Data-binding adapters that show a sort task's reward and progress in list items.
 * configSortTaskCycle first calls configSortTaskCycleDra to set visibility and the left icon, then
 * writes the reward text; both return early on a null reward. configProgress copies a model's
 * completed quota count and the size of its quota list into a TaskProgressView.
 */
package com.briralia.handshop.task.sort_task.vm

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.sort_task.view.TaskProgressView
import com.briralia.handshop.task.target_rward.model.RewardIFace
import com.briralia.handshop.task.target_rward.model.rewardUnit
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.judge
import kotlin.jvm.JvmStatic

object StaffSortTaskListBindingAdapter {

    @BindingAdapter("yam:configTaskTargetIsHeadquarter", "yam:configTaskTargetCycle")
    @JvmStatic
    fun TextView.configSortTaskCycle(isHeadquarter: Boolean, reward: RewardIFace?) {
        reward ?: return
        // Visibility and the icon are set first. For a NONE reward the view is hidden, but the
        // text below is still written.
        configSortTaskCycleDra(isHeadquarter, reward)
        // Cash rewards show rewardMaxCashAmount converted by f2y, and other types show rewardMax.
        // If the chosen value is null, the text is "+ " followed by the unit.
        setText(TextSpanHelper.newInstance()
            .append("+ ")
            .append((reward.rewardType == CreateTaskIFace.RewardType.CASH.type).judge(reward.rewardMaxCashAmount?.f2y, reward.rewardMax)
                ?.toString() ?: "")
            .append(reward.rewardUnit(isHeadquarter, cashUnit = "元"))
            .build()
        )
    }

    @BindingAdapter("yam:configTaskTargetDraIsHeadquarter", "yam:configTaskTargetDraCycle")
    @JvmStatic
    fun TextView.configSortTaskCycleDra(isHeadquarter: Boolean, reward: RewardIFace?) {
        reward ?: return
        if (reward.rewardType == CreateTaskIFace.RewardType.NONE.type) {
            visibility = getVisible(false)
            return
        } else visibility = getVisible(true)

        // Integral rewards use the gold icon for headquarters and the integral icon otherwise;
        // every other visible type uses the red-bag icon.
        ViewUtils.setTextDrawableLeft(
            context,
            this,
            if (reward.rewardType == CreateTaskIFace.RewardType.INTEGRAL.type)
                isHeadquarter.judge(R.drawable.img_item_staff_sort_task_list_reward_gold,
                    R.drawable.img_item_staff_sort_task_list_reward_integral)
            else R.drawable.img_item_staff_sort_task_list_reward_redbag
        )

    }

    @BindingAdapter("yam:configProgress")
    @JvmStatic
    fun TaskProgressView.configProgress(model: TaskCenterContentModel?) {
        model ?: return

        // Progress is the completed quota count out of the number of entries in staffQuotaList;
        // for example, 2 completed with 5 quotas gives 2 of 5.
        val processValue = model.staffTask.completeQuotaNum
        val maxProgressValue = model.staffQuotaList.size
        progress = processValue
        maxProgress = maxProgressValue
    }
}
