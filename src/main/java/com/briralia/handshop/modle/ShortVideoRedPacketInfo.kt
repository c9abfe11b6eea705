package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A short-video red packet as the server keeps it; startTime -1 means it opens at once.
 */
class ShortVideoRedPacketInfo : JsonObject {
    var orderNo = ""
    var status = 0
    var configs: List<Config>? = null
    var startTime = -1L
    var iconUrl = ""
    var mainTitle = ""
    var viceTitle = ""
    var rewardRules = ""
    var sendText = ""

    @field:JsonProperty("isDeduction")
    var isDeduction = 0

    @field:JsonProperty("isShowText")
    var isShowText = 0
}
