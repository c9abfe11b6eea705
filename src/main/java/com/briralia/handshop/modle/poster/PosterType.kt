package com.briralia.handshop.modle.poster

/** Poster layouts the server renders; type is the value sent as posterType. */
enum class PosterType(var type: Int) {
    NOR(1), SINGLE(2), FORTH(3), NINE(4), LONG(5), POSTER_FRIEND_CIRCLE(6)
}
