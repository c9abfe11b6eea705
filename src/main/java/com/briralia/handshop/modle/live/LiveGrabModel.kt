package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

/**
 * A red packet handed out in a live room: mode 1 splits totalAmount at random, otherwise each
 * packet holds singleAmount (cents); startTime is when it can be grabbed.
 */
open class LiveGrabModel : JsonObject {
    var startTime: Long = 0
    var receiveCount: Int = 0
    var unReceiveCount: Int = 0
    var mode: Int = 0
    var singleAmount: Long = 0
    var totalAmount: Long = 0
    var totalCount: Int = 0
    open var redName: String = ""
}
