package com.briralia.handshop.modle.poster

import com.briralia.handshop.modle.JsonObject

/** A rendered poster: its image and size, and the images it was made from. */
class PosterResult : JsonObject {
    var imageUrl: String = ""
    var width: Int = 0
    var height: Int = 0
    var images: List<PosterData> = arrayListOf()

    fun isValid() = imageUrl.isNotEmpty()
}
