package com.briralia.handshop.modle.order

import com.briralia.handshop.modle.JsonObject

/** A page of shop notifications. */
class UserNotifyDTO : JsonObject {
    var data: List<UserNotifyBean>? = null
}
