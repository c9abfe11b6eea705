/*
 * Describes one source a live room can switch to, read from JSON or built in code with chained
 * setters. Each chained setter assigns its property and returns the same object, so calls can be
 * strung together. The plain property setters appear on the JVM as putX, which leaves the setX
 * names to the chained methods. status, name, img, avatarImg and planStartTime have no chained
 * setter.
 */
package com.briralia.handshop.modle.live

import com.fasterxml.jackson.annotation.JsonIgnore
import com.briralia.handshop.modle.JsonObject

/** A source the anchor can switch the room to: camera, OBS, a live or a video. */
class LiveMaterialData : JsonObject {
    @set:JvmName("putId") var id: Long = 0
    @set:JvmName("putOrgId") var orgId: Long = 0
    @set:JvmName("putMediaType") var mediaType: Int = 0
    @set:JvmName("putDuration") var duration: Long = 0
    @set:JvmName("putPullInfo") var pullInfo: PullUrlBean? = null
    var status: Int = 0
    var name: String? = null
    var img: String? = null
    @set:JvmName("putNickName") var nickName: String? = null
    var avatarImg: String? = null
    var planStartTime: Long = 0
    @set:JvmName("putRelaVideoUrl") var relaVideoUrl: String? = null

    val isOBS: Boolean
        /**
         * isOBS is true only when mediaType equals the ordinal of MediaType.OBS, so it depends on
         * that enum's declaration order.
         */
        @JsonIgnore get() = mediaType == LiveShopInfo.MediaType.OBS.ordinal

    fun setId(id: Long) = apply { this.id = id }
    fun setOrgId(orgId: Long) = apply { this.orgId = orgId }
    fun setMediaType(mediaType: Int) = apply { this.mediaType = mediaType }
    fun setDuration(duration: Long) = apply { this.duration = duration }
    fun setPullInfo(pullInfo: PullUrlBean?) = apply { this.pullInfo = pullInfo }
    fun setNickName(nickName: String?) = apply { this.nickName = nickName }
    fun setRelaVideoUrl(relaVideoUrl: String?) = apply { this.relaVideoUrl = relaVideoUrl }
}
