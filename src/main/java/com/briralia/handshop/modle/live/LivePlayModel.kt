/*
 * Holds a playback address and a duration, defaulting to empty and zero.
 */
package com.briralia.handshop.modle.live

class LivePlayModel {
    var playUrl: String = ""
    var duration: Int = 0
}
