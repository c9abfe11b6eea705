package com.briralia.handshop.modle

/** The shop's freight setting: the freight charged per order and the order amount from which shipping is free (yuan). */
class FreightInfo : JsonObject {
    var orgId: Long = 0
    var freight: String? = null
    var freeFreightAmount: String? = null
}
