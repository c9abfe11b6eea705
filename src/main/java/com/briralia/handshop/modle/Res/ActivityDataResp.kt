/*
 * Holds optional PromoteNum totals: an overall one plus one each for staff, client and customer
 * promotion.
 */
package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

data class ActivityDataResp(
    var all: PromoteNum? = null,
    var staffPromote: PromoteNum? = null,
    var clientPromote: PromoteNum? = null,
    var customerPromote: PromoteNum? = null
) : JsonObject
