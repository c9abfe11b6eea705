package com.briralia.handshop.modle.order

import com.briralia.handshop.modle.JsonObject

/** A shop notification: its text content (JSON for system messages, lines for refunds), time and the business (order) it concerns. */
class UserNotifyBean : JsonObject {
    var content: String? = null
    var businessTime: Long = 0
    var businessId: Long? = null
}
