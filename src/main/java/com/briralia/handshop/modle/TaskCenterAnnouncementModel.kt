package com.briralia.handshop.modle

import java.io.Serializable

class TaskCenterAnnouncementModel(
    var content: String = "",
    var createTime: Long = 0,
    var id: Long = 0,
    var isDelete: Int = 0,
    var level: Int = 0,
    var orgId: Long = 0,
    var title: String = "",
    var isNew: Int = 0
) : JsonObject, Serializable
