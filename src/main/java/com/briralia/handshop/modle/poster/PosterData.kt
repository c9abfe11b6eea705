package com.briralia.handshop.modle.poster

import com.briralia.handshop.modle.JsonObject

/** One image of a puzzle poster with its size. */
class PosterData : JsonObject {
    var imageUrl: String? = null
    var width: Int = 0
    var height: Int = 0
}
