package com.briralia.handshop.modle.conversation

import com.briralia.handshop.modle.JsonObject
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A system service entry in the message list (business data, order notices and the like).
 */
class SystemServiceConversation : JsonObject {
    var serviceName: String? = null
    var convType = 0
    var iconResId = 0
    var mToppingTime = 0L

    @JsonProperty("isShow")
    var isShow: Int? = null
}
