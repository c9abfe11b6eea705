package com.briralia.handshop.modle

import org.litepal.crud.LitePalSupport

/**
 * A chat message kept in the local database; posted on the EventBus when it arrives.
 */
class Message : LitePalSupport() {
    var userId: Long = 0
    var talker: String? = null
    var msgId: Long = 0
    var cmdType: Int = 0
    var msgType: Int = 0
    var type: Int = 0
    var nickname: String? = null
    var headUrl: String? = null
    var content: String? = null
    var msgTime: Long = 0
}
