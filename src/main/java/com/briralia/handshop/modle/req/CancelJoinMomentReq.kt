/*
 * Pairs one product id with a mutable list of moment ids as a JsonObject request.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

data class CancelJoinMomentReq(val productId: Long, val momentIds: ArrayList<Long>) : JsonObject
