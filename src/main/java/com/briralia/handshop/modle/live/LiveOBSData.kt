package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

/** OBS push address of a room; expireTime in seconds, cbStatus 1 while a stream arrives. */
class LiveOBSData : JsonObject {
    var server: String? = null
    var steamName: String? = null
    var expireTime: Long = 0L
    var cbStatus: Int = 0
}
