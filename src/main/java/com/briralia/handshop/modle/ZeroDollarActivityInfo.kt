/*
 * A zero-price activity. Its constructor takes the settings (open flag, invite count, times,
 * stock, limit). The body holds id, product summary and participant counts, which default to null
 * or false.
 */
package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A zero-price (invite friends, buy for 0) activity of a product. isOpen: 2 on, 1 off; times in
 * milliseconds.
 */
class ZeroDollarActivityInfo(
    @field:JsonProperty("isOpen")
    var isOpen: Int = 1,
    var needInviteNumber: Int? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var stock: Int? = null,
    var buyLimit: Int? = null
) : JsonObject, Serializable {
    var id: Long? = null
    var goodsDto: GoodsDto? = null
    var statusName: String? = null

    /**
     * A Boolean, unlike the Int isOpen flag. Its JSON key is pinned on the field to keep the is
     * prefix.
     */
    @field:JsonProperty("isUnderway")
    var isUnderway = false
    var remainderStock: Int? = null
    var startPeopleNumber: Int? = null
    var attendPeopleNumber: Int? = null
    var completePeopleNumber: Int? = null
    var buyPeopleNumber: Int? = null

    /**
     * A product summary in which sellingPrice is held as a String, not a number.
     */
    class GoodsDto : JsonObject, Serializable {
        var mainImageUrl: String? = null
        var name: String? = null
        var sellingPrice: String? = null
    }
}
