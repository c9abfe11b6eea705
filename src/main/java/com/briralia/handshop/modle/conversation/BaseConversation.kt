package com.briralia.handshop.modle.conversation

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * An entry of the message list: a client conversation (item type 2) or a system service notice (item type 1).
 */
interface BaseConversation : MultiItemEntity {
    val isTopping: Boolean
    var toppingTime: Long
    val newestMsgTime: Long
}

fun BaseConversation.isSysMsg() = this is SystemServiceConversation

fun BaseConversation.isSysMsgTopping() = isSysMsg() && isTopping
