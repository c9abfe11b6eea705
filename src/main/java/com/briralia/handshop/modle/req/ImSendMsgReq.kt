package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

/** A reply the anchor sends to one comment of a live room. */
class ImSendMsgReq(
    var orgId: Long = 0,
    var toUserId: Long = 0,
    var liveId: Long = 0,
    var commentId: String? = null,
    var content: String? = null
) : JsonObject
