package com.briralia.handshop.modle

/**
 * Whole-network promotion figures of a video moment.
 */
class AllNetPromoteModel(
    var imgUrls: List<String> = arrayListOf(),
    var videoName: String = "",
    var duration: Long = 0,
    var playCount: Long = 0,
    var distCount: Long = 0,
    var distTimes: Long = 0,
    var todayDistTimes: Long = 0,
    var wechatPromoteCount: Long = 0,
    var friendPromoteCount: Long = 0
) : JsonObject
