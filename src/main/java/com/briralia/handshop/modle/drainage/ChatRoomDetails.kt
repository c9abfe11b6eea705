package com.briralia.handshop.modle.drainage

import com.briralia.handshop.modle.JsonObject

/** A WeChat group bound to the shop's community assistant. */
class ChatRoomDetails : JsonObject {
    var chatRoom: String? = null
    var chatRoomName: String? = null
    var headimgUrl: String? = null
    var memberNum: String? = null
}
