package com.briralia.handshop.modle.live

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject

/**
 * A red packet handed out in a live room: mode 1 splits totalAmount at random, otherwise each
 * packet holds singleAmount (cents); startTime is when it can be grabbed.
 */
open class LiveGrabModel : JsonObject {
    var startTime: Long? = null
    var receiveCount: Int = 0
    var unReceiveCount: Int = 0
    // 1 random (the release dialog opens on it, its radio checked), 2 average
    var mode: Int = 1
    var singleAmount: Long? = null
    var totalAmount: Long? = null
    var totalCount: Int? = null
    open var redName: String = ""
    var liveId: Long? = null
    var redPacketId: Long? = null
    @get:JsonProperty("isDeduction") var isDeduction: Int? = null
    var fee: Long? = null
}
