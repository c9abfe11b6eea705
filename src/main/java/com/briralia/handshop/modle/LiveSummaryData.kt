/*
 * Holds a live's summary statistics read from JSON, and fields default to 0 or empty when their
 * keys are missing. Two display values are derived from them: liveTotalTimeDes converts the
 * millisecond total to seconds for TimeUtil, and isShow compares startTime with a fixed cutoff and
 * returns 2 or 1 through Boolean.intValue.
 */
package com.briralia.handshop.modle

import com.briralia.handshop.utils.TimeUtil

class LiveSummaryData : JsonObject {
    var startTime: Long = 0
    var liveTotalTime: Long = 0
    var pepoleNum: Long = 0
    var liveViewNum: Long = 0
    var onlineVisitNum: Long = 0
    var highestOnlineNum: Long = 0
    var avgBrowseTime: Long = 0
    var finishRate: String? = null
    var productViewNum: Long = 0
    var orderNum: Long = 0
    var orderValue: Long = 0
    var fansNum: Long = 0
    var sharesCount: Long = 0
    var commentNum: Long = 0
    var netFlow: String = ""
    var likeCount: Int = 0
    var lotteryCount: Int = 0
    var receiveRedEnvelopeCount: Int = 0
    var popularityCount: Int = 0
    var liveSignedUpCount: Int = 0
    var totalPayNum: Int = 0
    var liveDistrCount: Int = 0

    /** liveTotalTime (ms) as [d天]HH:mm:ss. */
    fun liveTotalTimeDes(): String = TimeUtil.getLiveDuration(liveTotalTime / 1000, true, true)

    /** Lives started before the statistics rule change of 2021-11-11 show the notice (2 yes, 1 no). */
    fun isShow(): Int = (startTime < RULE_CHANGE_TIME).intValue

    companion object {
        /**
         * The cutoff isShow compares startTime against; earlier starts yield 2.
         */
        private const val RULE_CHANGE_TIME = 1636560000000L
    }
}
