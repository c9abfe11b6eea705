package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonProperty

/** A user who started or joined a help (assist) activity. */
class HelpProductUserInfo : JsonObject {
    var headImage: String? = null
    var nickname: String? = null
    var phoneNumber: String? = null
    var participateHelpPeopleNumber = 0
    var helpTime = 0L

    @field:JsonProperty("isPay")
    var isPay = false

    @field:JsonProperty("isUnpaid")
    var isUnpaid = false
}
