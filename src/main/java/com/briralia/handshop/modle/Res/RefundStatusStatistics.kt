/*
 * Pairs a refundStatus value with the count of entries having it.
 */
package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

class RefundStatusStatistics : JsonObject {
    var refundStatus: Int = 0
    var count: Int = 0
}
