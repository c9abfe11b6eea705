package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

/** A viewer shown at the top of a live room, with the popularity they brought. */
class LiveUserPopularity : JsonObject {
    var avatar: String? = null
    var popularCount: Long = 0
}
