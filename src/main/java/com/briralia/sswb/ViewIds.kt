package com.briralia.sswb

/** Short names for the view ids in R.id. */
object ViewIds {
    const val txVideo = R.id.txVideo
    const val imgPause = R.id.imgPause
}
