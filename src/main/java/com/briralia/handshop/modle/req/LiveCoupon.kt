package com.briralia.handshop.modle.req

import com.fasterxml.jackson.annotation.JsonIgnore
import com.briralia.handshop.modle.JsonObject

/** A coupon handed out in a live room. openStatus 2 open, 1 closed. */
class LiveCoupon : JsonObject {
    var id: Long = 0
    var couponId: Long = 0
    var name: String? = null
    var amount: String? = null
    var beginTime: Long = 0
    var endTime: Long = 0
    var couponNum: Int = 0
    var recieveNum: Int = 0
    var openStatus: Int = 0

    @get:JsonIgnore
    var isSelect: Boolean = false
}
