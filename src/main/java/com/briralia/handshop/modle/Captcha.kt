package com.briralia.handshop.modle

/**
 * 图片验证
 * ticket
 * randstr
 */
data class Captcha(
    val ticket: String = "",
    val randstr: String = ""
)
