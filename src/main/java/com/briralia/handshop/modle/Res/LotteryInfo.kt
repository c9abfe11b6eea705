/*
 * A live-room lottery record with two secondary constructors that fill different ids: the first
 * sets liveId, the second lotteryId. Both take title, start time and threshold.
 */
package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

/** A live-room lottery: title, start time (ms), entry threshold and the picked countdown interval. */
class LotteryInfo() : JsonObject {
    var lotteryId: Long? = null
    var liveId: Long? = null
    var title: String? = null
    var lotteryStartTime: Long? = null
    var lotteryBaseTime: Long = 0
    var interval: Long? = null
    /**
     * Stored as the Int value of a Threshold; ofValue maps it back, and any unknown value falls to
     * NO_THRESHOLD.
     */
    var threshold: Int = Threshold.NO_THRESHOLD.value

    constructor(liveId: Long?, title: String?, lotteryStartTime: Long?, threshold: Int) : this() {
        this.liveId = liveId
        this.title = title
        this.lotteryStartTime = lotteryStartTime
        this.threshold = threshold
    }

    /**
     * The argument order differs from the constructor above, so here the third Long? is lotteryId,
     * not the start time.
     */
    constructor(title: String?, lotteryStartTime: Long?, lotteryId: Long?, threshold: Int) : this() {
        this.title = title
        this.lotteryStartTime = lotteryStartTime
        this.lotteryId = lotteryId
        this.threshold = threshold
    }

    enum class Threshold(val value: Int, val des: String) {
        NO_THRESHOLD(1, "无门槛"),
        HAVe_THRESHOLD(2, "有门槛");

        companion object {
            /**
             * Both lookups fall back to NO_THRESHOLD when nothing matches, e.g. ofValue(3) or
             * ofDes(null).
             */
            @JvmStatic
            fun ofValue(value: Int): Threshold = values().firstOrNull { it.value == value } ?: NO_THRESHOLD

            @JvmStatic
            fun ofDes(des: String?): Threshold = values().firstOrNull { it.des == des } ?: NO_THRESHOLD
        }
    }
}
