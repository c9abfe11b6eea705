package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

/** A room's group notice: its audience heads, online count and total likes. */
class LiveGroupInfo : JsonObject {
    var userList: List<LiveUserPopularity>? = null
    var audienceNum: Long = 0
    var totalLikeCount: Int = 0
}
