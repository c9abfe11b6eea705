package com.briralia.handshop.modle.account

import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.fasterxml.jackson.annotation.JsonIgnore
import kotlinx.parcelize.Parcelize

/**
 * One entry of the account's transaction record (amounts in cents).
 * orderType: 1 recharge, 2 popularity welfare, 3 and 5 refund, 4 short video red packet, 6 live room red packet, 8 task reward.
 */
@Parcelize
class TransactionRecordInfo(
    var orderType: Int = 0,
    var transactionAmount: Long = 0,
    var balance: Long = 0,
    var createTime: Long = 0,
    var orderNo: String? = null
) : JsonObject, Parcelable {

    @get:JsonIgnore
    val isInCome: Boolean
        get() = orderType == 1 || orderType == 3 || orderType == 5

    @get:JsonIgnore
    val orderTypeStr: String
        get() = when (orderType) {
            1 -> "充值"
            2 -> "发集人气福利金"
            3, 5 -> "退款"
            4 -> "发短视频引流红包"
            6 -> "发直播间红包"
            8 -> "发任务奖励"
            else -> "其他"
        }

    @get:JsonIgnore
    val transactionAmountStr: String
        get() = (if (isInCome) "+" else "-") + transactionAmount.formatPriceTwoDecimal()
}
