package com.briralia.handshop.modle

/** A platform the shop has joined; logo is its icon URL. */
class PlatformInfo : JsonObject {
    var name: String? = null
    var logo: String = ""
    var orgId: Long = 0
}
