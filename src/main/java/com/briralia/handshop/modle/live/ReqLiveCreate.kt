package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

class ReqLiveCreate : JsonObject {
    @set:JvmName("putLiveId") var liveId: Long? = null
    @set:JvmName("putLiveType") var liveType: Int? = null

    fun setLiveId(liveId: Long?) = apply { this.liveId = liveId }
    fun setLiveType(liveType: Int?) = apply { this.liveType = liveType }

    companion object {
        @JvmStatic
        fun newInstance() = ReqLiveCreate()
    }
}
