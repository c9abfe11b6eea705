/*
 * Room settings are built with chained setters for the id, name, cover, sharing and activity
 * times, and each returns the same object. The plain property setters appear on the JVM as putX.
 * Because of @JvmOverloads, Java can call the constructor with zero to three arguments. The
 * isShare getter is serialized under the key isShare.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

/** Room settings sent to modifyLiveRecord; unset fields stay null and are left unchanged. */
class LiveRomSetting @JvmOverloads constructor(
    @set:JvmName("putLiveId") var liveId: Long = 0L,
    @get:com.fasterxml.jackson.annotation.JsonProperty("isShare") var isShare: Int? = null,
    @set:JvmName("putCoverPath") var coverPath: String? = null,
) : JsonObject, Cloneable {
    @set:JvmName("putName") var name: String? = null
    @set:JvmName("putActivityStartTime") var activityStartTime: Long? = null
    @set:JvmName("putActivityEndTime") var activityEndTime: Long? = null
    var enableVideo: Int? = null
    var watchThreshold: Int? = null
    var livePwd: String? = null
    var payAmount: Long? = null
    var tryTime: Long? = null
    var virtualAudience: Long? = null
    var enableIntroduce: Int? = null
    var introduceFont: String? = null
    var introduceBg: String? = null
    var commissionScale: String? = null
    var secondCommissionScale: String? = null
    var bgType: Int? = null
    var bgImage: String? = null

    fun setLiveId(liveId: Long) = apply { this.liveId = liveId }
    fun setName(name: String?) = apply { this.name = name }
    fun setCoverPath(coverPath: String?) = apply { this.coverPath = coverPath }
    fun setIsShare(isShare: Int?) = apply { this.isShare = isShare }
    fun setActivityStartTime(time: Long?) = apply { activityStartTime = time }
    fun setActivityEndTime(time: Long?) = apply { activityEndTime = time }

    /**
     * Object.clone copies the fields shallowly. Every field is a String or a boxed number, which
     * are immutable, so assigning a field on the copy leaves the original unchanged.
     */
    public override fun clone(): LiveRomSetting = super.clone() as LiveRomSetting
}
