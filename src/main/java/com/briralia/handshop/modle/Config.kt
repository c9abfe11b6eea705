package com.briralia.handshop.modle

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * One prize level of a red packet: mode 1 splits a total at random, otherwise each packet holds
 * singleAmount; prizeType 1 is cash, other types give the voucher. The fixed cash level (the first,
 * set from a quick recharge) shows as item type 2.
 */
class Config(
    var prizeType: Int = 0,
    var mode: Int = 0,
    var totalAmount: Long? = null,
    var singleAmount: Long? = null,
    var redEnvelopeNum: Int? = null,
    var fixCashRedPacket: Boolean = false,
    var randomTotalAmount: Long? = null,
    var randomRedEnvelopeNum: Int? = null
) : JsonObject, MultiItemEntity, Serializable {
    @field:JsonProperty("isShareReceive")
    var isShareReceive = 0
    var no = 0
    var voucherId: String? = null
    var coupons: ArrayList<CouponInfo>? = null

    @JsonIgnore
    override fun getItemType(): Int = if (fixCashRedPacket) 2 else 1
}
