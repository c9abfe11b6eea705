package com.briralia.handshop.modle

import java.io.Serializable

/**
 * A tutorial video: its address, name and cover.
 */
class VideoInfo(
    var videoUrl: String = "",
    var videoName: String = "",
    var imgUrl: String = ""
) : JsonObject, Serializable
