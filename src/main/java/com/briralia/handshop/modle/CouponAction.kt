package com.briralia.handshop.modle

/** One coupon change of a live room: added, edited or removed with its count and open status. */
class CouponAction(
    var action: Action,
    var couponId: Long,
    var couponNum: Int,
    var liveId: Long,
    var openStatus: Int
) : JsonObject
