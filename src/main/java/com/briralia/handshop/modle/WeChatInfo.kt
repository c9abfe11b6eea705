package com.briralia.handshop.modle

import java.io.Serializable

/**
 * The WeChat user a sign-in hands back; bindTime is set when read from the binding status.
 */
data class WeChatInfo(
    val openId: String?,
    val nickName: String?,
    val headImageUrl: String?,
    val unionId: String?,
    val bindTime: String? = null
) : Serializable
