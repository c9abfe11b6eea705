package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

/** Amounts are fen strings; id is null for a new activity. */
class ReleaseSeckillReq : JsonObject {
    var id: Long? = null
    var productId = 0L
    var price = ""
    var sellPrice: String? = null
    var linePrice: String? = null
    var deposit = ""
    var enableDeposit = 1
    var enablePrice = 2
    var stock = ""
    var buyLimit = "0"
    var seckillStartTime = 0L
    var seckillEndTime = 0L
}
