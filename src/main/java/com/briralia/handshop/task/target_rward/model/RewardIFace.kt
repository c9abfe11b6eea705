package com.briralia.handshop.task.target_rward.model

import com.briralia.handshop.task.sort_task.model.CreateTaskIFace.RewardType

/**
 * The reward of a task or task target: rewardType is a RewardType value; the counts are points,
 * the cash amounts cents.
 */
interface RewardIFace {
    var rewardType: Int
    var rewardAmount: Long?
    var rewardMax: Long?
    var rewardCashAmount: Long?
    var rewardMaxCashAmount: Long?
}

/**
 * What the reward is counted in: coins (headquarters) or points for an integral reward, unit for
 * a cash reward, nothing when there is no reward.
 */
fun RewardIFace.rewardUnit(isHeadquarters: Boolean, rewardType: Int = this.rewardType, unit: String = "现金", cashUnit: String = unit): String =
    when (rewardType) {
        RewardType.INTEGRAL.type -> if (isHeadquarters) "金币" else "积分"
        RewardType.CASH.type -> cashUnit
        else -> ""
    }
