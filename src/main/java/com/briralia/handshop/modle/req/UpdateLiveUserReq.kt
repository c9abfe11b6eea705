package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

/** Mutes (forbid 2) or unmutes (1) a user of a live room. */
class UpdateLiveUserReq(
    var liveId: Long = 0,
    var userId: Long = 0,
    var forbid: Int = 0,
    var sourceType: Int = 0
) : JsonObject
