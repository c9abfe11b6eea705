package com.briralia.handshop.modle.withdraw

import com.briralia.handshop.modle.JsonObject

/** 提现记录详情；cashStatus 0、1 提现中，2 失败，3 成功；channel 1 银行卡，2 微信 */
class WithdrawDetail(
    var id: Long = 0,
    var cashStatus: Int = 0,
    var channel: Int = 0,
    var cashAmount: Long = 0,
    var serviceAmount: Int = 0,
    var bankName: String? = null,
    var nickName: String? = null,
    var orderNo: String? = null,
    var flowNo: String? = null,
    var errMsg: String? = null,
    var cashTime: Long? = null,
    var payTime: Long? = null
) : JsonObject
