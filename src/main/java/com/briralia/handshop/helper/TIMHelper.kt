package com.briralia.handshop.helper

/** Holds the IM SDK app id the server gives with the room, for the chat connection. */
object TIMHelper {
    private var appId = 0

    val sdkId: Int get() = appId

    @JvmStatic
    fun setSdkId(sdkId: Int) {
        appId = sdkId
    }
}
