package com.briralia.handshop.modle

/**
 * A free shop template: imgUrl is its card image, value the full picture the preview opens.
 */
class TemlateInfo : JsonObject {
    var imgUrl: String? = null
    var description: String? = null
    var value: String? = null
}
