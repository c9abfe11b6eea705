package com.briralia.handshop.modle.address_book

import com.briralia.handshop.modle.Conversation
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One chat whose messages match a search keyword; aboutMsgCount is the number of matching messages.
 */
class SearchMsgHistory(
    val id: Long,
    val cmdType: Int,
    val headUrl: String?,
    val msgId: Long,
    val msgTime: Long,
    val msgType: Int,
    val nickName: String,
    val talker: String?,
    val type: Int,
    val userId: Long,
    val aboutMsgCount: Int
) : MultiItemEntity {
    var conversation: Conversation? = null

    override fun getItemType() = 1
}
