/*
 * Holds a live room's organisation and live ids, plus the organisation's name and logo.
 */
package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

class LiveRoomData : JsonObject {
    var orgId: Long = 0
    var liveId: Long = 0
    var orgName: String? = null
    var logo: String? = null
}
