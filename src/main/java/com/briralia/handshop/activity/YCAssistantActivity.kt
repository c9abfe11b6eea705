package com.briralia.handshop.activity

/**
 * 智能助手 page; it is only named by the page tracker's page map.
 */
class YCAssistantActivity : BaseNoMvpActivity()
