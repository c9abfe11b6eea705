/*
 * A task-center announcement. isDelete and isNew carry JsonProperty on the field so that their
 * JSON keys keep the is prefix.
 */
package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class TaskCenterAnnouncementModel(
    var content: String = "",
    var createTime: Long = 0,
    var id: Long = 0,
    @field:JsonProperty("isDelete")
    var isDelete: Int = 0,
    var level: Int = 0,
    var orgId: Long = 0,
    var title: String = "",
    @field:JsonProperty("isNew")
    var isNew: Int = 0
) : JsonObject, Serializable
