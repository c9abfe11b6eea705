package com.briralia.youshi.modle

import com.briralia.handshop.modle.JsonObject

/**
 * Private-domain figures of a video moment (rates in percent).
 */
class VideoStatisticsInfo(
    var momentId: Long = 0,
    var videoCoverImage: String = "",
    var videoName: String = "",
    var duration: Long = 0,
    var publishTime: Long = 0,
    var playCount: Long = 0,
    var viewNum: Long = 0,
    var finishRate: String = "0",
    var forwardRate: String = "0",
    var avatarUrlList: List<String> = arrayListOf()
) : JsonObject
