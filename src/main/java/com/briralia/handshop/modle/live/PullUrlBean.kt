package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

/** Pull address of a live stream. */
class PullUrlBean : JsonObject {
    @set:JvmName("putRTMP") var RTMP: String? = null

    fun setRTMP(url: String?) = apply { RTMP = url }
}
