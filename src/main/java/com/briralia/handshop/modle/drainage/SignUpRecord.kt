package com.briralia.handshop.modle.drainage

import com.briralia.handshop.modle.JsonObject

/** A user who signed up through a lead-gathering activity. */
class SignUpRecord : JsonObject {
    var avatarUrl: String? = null
    var nickName: String? = null
    var mobile: String? = null
    var createTime = 0L
}
