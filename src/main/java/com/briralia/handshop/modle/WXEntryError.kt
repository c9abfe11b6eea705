package com.briralia.handshop.modle

/**
 * Posted on the EventBus when a WeChat authorization fails or is cancelled.
 */
class WXEntryError(val errCode: Int, val errMsg: String?)
