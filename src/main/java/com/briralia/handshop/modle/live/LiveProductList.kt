package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.dynamic.OnlineProductInfo

/** Products offered to a live room. */
class LiveProductList : JsonObject {
    var list: List<OnlineProductInfo>? = null
}
