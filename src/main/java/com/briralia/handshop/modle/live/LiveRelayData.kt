package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

/** Relay notice of the room's current source: media type, pull address or video, and the live record. */
class LiveRelayData : JsonObject {
    @set:JvmName("putMediaType") var mediaType: Int = 0
    @set:JvmName("putPullUrl") lateinit var pullUrl: PullUrlBean
    @set:JvmName("putVideoUrl") var videoUrl: String? = null
    @set:JvmName("putLiveRecord") var liveRecord: List<LiveShopInfo?>? = null
    var topImGroupId: String? = null
    var imGroupId: String? = null

    fun setMediaType(mediaType: Int) = apply { this.mediaType = mediaType }
    fun setPullUrl(pullUrl: PullUrlBean?) = apply { if (pullUrl != null) this.pullUrl = pullUrl }
    fun setVideoUrl(videoUrl: String?) = apply { this.videoUrl = videoUrl }
    fun setLiveRecord(liveRecord: List<LiveShopInfo?>?) = apply { this.liveRecord = liveRecord }
}
