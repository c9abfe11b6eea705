package com.briralia.youshi.modle

import com.briralia.handshop.modle.JsonObject

/**
 * A short-video platform the moment was published on, with the org's and the staff's figures.
 */
class PlatformInfo(
    var icon: String = "",
    var platformName: String = "",
    var enName: String = "",
    var momentId: Long = 0,
    var orgPromote: PromoteData? = null,
    var staffPromote: PromoteData? = null
) : JsonObject {
    class PromoteData(
        var playCount: Long = 0,
        var diggCount: Long = 0,
        var commentCount: Long = 0
    ) : JsonObject
}
