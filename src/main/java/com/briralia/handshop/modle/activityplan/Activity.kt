package com.briralia.handshop.modle.activityplan

import com.briralia.handshop.modle.JsonObject
import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

/**
 * A brand activity and the organisation that runs it.
 */
class Activity : JsonObject, Serializable {
    var id: Long = 0
    var orgId: Long = 0
    var name: String = ""
    var createTime: Long = 0
    var activityStartTime: Long = 0
    var activityEndTime: Long = 0
    var activityPagePosterImg: String = ""
    var activityId: Long? = null
    var activityName: String? = null
    var activityUrl: String? = null
    var watchNum = 0
    var orderNum = 0
    var signedUpNum = 0
    var distrCount = 0
    var promoteStaffNum = 0
    var topOrgName: String? = null
    var watchHeaderUrls: List<String>? = null
    var subTitle: String? = null
    @field:com.fasterxml.jackson.annotation.JsonProperty("isDelete")
    var isDelete: Boolean = false

    /** The activity's own id: activityId when this refers to an activity (a task's brand activity), else id. */
    @JsonIgnore
    fun getCorrectId(): Long = activityId?.takeIf { it > 0 } ?: id

    @JsonIgnore
    fun getCorrectName(): String = activityName?.takeIf { it.isNotEmpty() } ?: name
}

/** A plan can still be joined: it has not ended yet (server time). */
fun isValid(activity: Activity?): Boolean =
    activity != null && com.briralia.handshop.Config.serverTime() <= activity.activityEndTime
