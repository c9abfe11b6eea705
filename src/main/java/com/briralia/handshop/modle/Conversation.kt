package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.modle.conversation.BaseConversation
import org.litepal.crud.LitePalSupport

/**
 * A chat with one client (talker = the client's open id), kept in the local database per signed-in user.
 */
class Conversation(var talker: String = "") : LitePalSupport(), BaseConversation {
    var userId: Long = AccountHelper.getUserId()
    var nickname: String = ""
    var headUrl: String? = null
    var bossOrgId: Long = 0
    var cmd: Int = 0
    var platformName: String? = null
    var content: String? = null
    var msgType: Int = 0
    /** 1: the last message was sent by me, otherwise received. */
    var type: Int = 0
    var receiveTime: Long = 0
    var unreadMsgCount: Int = 0
    var isClientPlatform: Boolean = false
    var isDisabled: Boolean = false
    override var toppingTime: Long = 0
    /** 1: normal, 2: topped. */
    @field:JsonProperty("isTop")
    private var isTop: Int = 1

    fun setIsTop(isTop: Int) {
        this.isTop = isTop
    }

    override val isTopping: Boolean
        get() = isTop.isTrue()

    override val newestMsgTime: Long
        get() = receiveTime

    override fun getItemType() = 2
}
