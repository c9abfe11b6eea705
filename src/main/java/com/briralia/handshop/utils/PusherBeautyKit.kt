package com.briralia.handshop.utils

import com.tencent.rtmp.TXLivePusher

/** Beauty levels (0..9) of a live pusher; the last levels set are kept so they can be applied again. */
class PusherBeautyKit(private val pusher: TXLivePusher?) {
    var beautyLevel = 0
        private set
    var whitenessLevel = 0
        private set
    var ruddyLevel = 0
        private set

    fun setBeautyLevel(level: Int) {
        beautyLevel = level
        pusher?.beautyManager?.setBeautyLevel(level.toFloat())
    }

    fun setWhitenessLevel(level: Int) {
        whitenessLevel = level
        pusher?.beautyManager?.setWhitenessLevel(level.toFloat())
    }

    fun setRuddyLevel(level: Int) {
        ruddyLevel = level
        pusher?.beautyManager?.setRuddyLevel(level.toFloat())
    }
}
