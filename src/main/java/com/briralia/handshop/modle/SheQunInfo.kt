package com.briralia.handshop.modle

/** Member count of an activity's welfare group. */
class SheQunInfo : JsonObject {
    var totalMember: Int = 0
}
