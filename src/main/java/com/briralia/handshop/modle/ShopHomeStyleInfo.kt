package com.briralia.handshop.modle

/**
 * A followed brand whose home page layout can be taken over (usePage with parentOrgId).
 */
class ShopHomeStyleInfo : JsonObject {
    var parentOrgId: Long? = null
    var brandName: String? = null
    var brandHeadUrl: String? = null
    var followTime: Long = 0
}
