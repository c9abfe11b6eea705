package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

/** State of a UnionPay order. */
class UnionPayResult : JsonObject {
    var payOrderNo: String? = null
    var payStatus: Int = 0
}
