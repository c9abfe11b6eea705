package com.briralia.handshop.modle

/**
 * A membership type: baseVipType is the tier it belongs to, upVersion the comma-separated types
 * it can be upgraded to, price in cents.
 */
class MemberTypeInfo : JsonObject {
    var vipType = 0
    var baseVipType = 0
    var upVersion: String? = null
    var price = 0L
    var vipTag: String? = null
}
