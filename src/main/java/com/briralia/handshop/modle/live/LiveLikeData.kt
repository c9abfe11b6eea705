package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

/** Likes given in a live room since the last upload. */
class LiveLikeData(var liveId: Long = 0, var imGroupId: String? = null, var count: Int = 0) : JsonObject
