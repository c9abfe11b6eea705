package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * A tappable area on a picture, given in percent of the picture's width and height.
 */
class AnchorPoint : JsonObject, Serializable {
    var x = 0f
    var y = 0f
    var width = 0f
    var height = 0f
    var jump: Jump? = null

    /** The jump when the touch (x, y) on a picture of w by h pixels falls inside this area. */
    fun getJump(x: Float, y: Float, w: Int, h: Int): Jump? {
        if (w <= 0 || h <= 0) return null
        val px = x * 100 / w
        val py = y * 100 / h
        return if (px >= this.x && px <= this.x + width && py >= this.y && py <= this.y + height) jump else null
    }
}
