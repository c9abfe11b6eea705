package com.briralia.handshop.school

import com.tencent.rtmp.TXVodPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the LiteAV video renderer, whose native code runs on Arm Android only: it takes the address to play and
 * plays until paused or stopped. The renderer's events (begin, progress, end) are handed to the player's listener by the test.
 */
@Implements(TXVodPlayer::class)
class ShadowTXVodPlayer {
    var url: String? = null
    private var playing = false

    @Implementation
    fun startPlay(url: String?): Int { this.url = url; playing = true; return 0 }

    @Implementation
    fun stopPlay(clear: Boolean): Int { playing = false; return 0 }

    @Implementation
    fun isPlaying() = playing

    @Implementation
    fun pause() { playing = false }

    @Implementation
    fun resume() { playing = true }
}
