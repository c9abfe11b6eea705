package com.briralia.handshop.modle

/**
 * 数据回顾
 * */
data class ActivityDataReviewInfo(
        var userId: String = "",
        var avatar: String = "",

        var date: Long = 0,

        var inviteesName: String = "",

        var nickName: String = "",

        var phone: String = "",

        var topPromoteUserType: String = "",

        var topPromoteUserName: String = "",

        var activityName: String = "",

        var activityId: Long = 0,

        val activityOrgId: Long? = null,

        ) : JsonObject
