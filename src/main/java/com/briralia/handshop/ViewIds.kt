package com.briralia.handshop

/** Short names for the view ids in R.id. */
object ViewIds {
    const val tvTop = R.id.tvTop
    const val imgTop = R.id.imgTop
}
