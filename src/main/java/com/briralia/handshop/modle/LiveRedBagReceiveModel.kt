package com.briralia.handshop.modle

/** One user's share of a live red packet. */
class LiveRedBagReceiveModel : JsonObject {
    var avatarUrl: String? = null
    var nickName: String? = null
    var phone: String? = null
    var receiveTime: String? = null
    var amount: String? = null
}
