/*
 * Request body for switching a live room's source. It is filled through chained setters, and each
 * one assigns one field and returns the same request. The plain property setters appear on the JVM
 * as putX. The numeric fields default to 0 and the strings to null until set.
 */
package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

class ReqLiveSwitch : JsonObject {
    @set:JvmName("putLiveId") var liveId: Long = 0
    @set:JvmName("putSwitchType") var switchType: Int = 0
    @set:JvmName("putMediaType") var mediaType: Int = 0
    @set:JvmName("putSelectId") var selectId: String? = null
    @set:JvmName("putSelectMediaType") var selectMediaType: Int = 0
    @set:JvmName("putVideoUrl") var videoUrl: String? = null
    @set:JvmName("putOtherLiveId") var otherLiveId: Long = 0

    fun setLiveId(liveId: Long) = apply { this.liveId = liveId }
    fun setSwitchType(switchType: Int) = apply { this.switchType = switchType }
    fun setMediaType(mediaType: Int) = apply { this.mediaType = mediaType }
    fun setSelectId(selectId: String?) = apply { this.selectId = selectId }
    fun setSelectMediaType(selectMediaType: Int) = apply { this.selectMediaType = selectMediaType }
    fun setVideoUrl(videoUrl: String?) = apply { this.videoUrl = videoUrl }
    fun setOtherLiveId(otherLiveId: Long) = apply { this.otherLiveId = otherLiveId }
}
