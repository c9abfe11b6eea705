package com.briralia.handshop.modle

/** A user who signed up for an activity. */
class SignUpUserInfo : JsonObject {
    var id = 0L
    var userId: String? = null
    var activityOrgId: Long? = null
    var avatarUrl: String? = null
    var nickName: String? = null
    var mobile: String? = null
    var applyTime = 0L
    var activityName: String? = null
}
