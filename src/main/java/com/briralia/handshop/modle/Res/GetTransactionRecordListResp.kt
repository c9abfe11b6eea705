package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.account.TransactionRecordInfo

/** A page of the transaction record with the month's totals (cents). */
class GetTransactionRecordListResp : JsonObject {
    var accountOrderInfoDtoList: List<TransactionRecordInfo>? = null
    var expenseAmount: Long = 0
    var rechargeAmount: Long = 0
    var refundAmount: Long = 0
}
