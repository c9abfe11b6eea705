package com.briralia.handshop.modle

/**
 * One browse, claim or redemption record of a coupon; amount in fen, times in milliseconds.
 */
class CouponData : JsonObject {
    var userId: String? = null
    var couponOrgId: Long? = null
    var userAvatarUrl: String? = null
    var userName: String? = null
    var nickName: String? = null
    var phone: String? = null
    var source: String? = null
    var shopName: String? = null
    var couponName: String? = null
    var name: String? = null
    var amount = 0L
    var createTime = 0L
    var useTime = 0L
    var time = 0L
    var beginTime = 0L
    var endTime = 0L

    /** The phone number, "--" when there is none. */
    val phoneWithOutEmpty: String
        get() = if (phone.isNullOrEmpty()) "--" else phone!!
}
