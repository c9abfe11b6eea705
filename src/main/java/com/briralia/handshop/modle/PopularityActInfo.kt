package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A popularity activity: amounts in cents, times in milliseconds.
 */
open class PopularityActInfo : JsonObject, Serializable {
    var peopleNum: Int = 0
    var totalAmount: Long? = null
    var popularNum: Int? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var delayLevel: Int? = null
    var rule: String? = null
    var firstTitle: String? = null
    var secondTitle: String? = null
    var image: String? = null
    var shareButton: String? = null
    var enableLogo: Int? = null

    @field:JsonProperty("isDeduction")
    var isDeduction: Int? = null
    var iconUrl: String? = null
    var activityType: Int? = null
    var rewardAmount: Long? = null
    var fee: Long? = null
}
