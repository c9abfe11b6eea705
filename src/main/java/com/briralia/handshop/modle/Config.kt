package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One prize level of a red packet: mode 1 splits a total at random, otherwise each packet holds
 * singleAmount; prizeType 1 is cash, other types give the voucher.
 */
class Config : JsonObject {
    @field:JsonProperty("isShareReceive")
    var isShareReceive = 0
    var mode = 0
    var prizeType = 0
    var totalAmount: Long? = null
    var redEnvelopeNum: Int? = null
    var singleAmount: Long? = null
    var randomTotalAmount: Long? = null
    var randomRedEnvelopeNum: Int? = null
    var voucherId: String? = null
}
