package com.briralia.youshi.modle

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.utils.JacksonUtil
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The video shop's own part of the home page configuration: package banner, remaining making
 * count and what the page shows.
 */
class VideoDiyInfo : JsonObject {
    @field:JsonProperty("isFirstBuy")
    var isFirstBuy: Int = 1
    var bannerUrl: String = ""
    var times: Int = 0
    var config: Config = Config()

    class Config : JsonObject {
        var orgId: Long = 0
        @field:JsonProperty("isShowSearch")
        var isShowSearch: Int = 1
        @field:JsonProperty("isShowCategory")
        var isShowCategory: Int = 1
    }

    companion object {
        /** Reads the page data; anything unreadable gives the defaults. */
        @JvmStatic
        fun parse(data: String?): VideoDiyInfo =
            data?.let { JacksonUtil.readValue(it, VideoDiyInfo::class.java) } ?: VideoDiyInfo()
    }
}
