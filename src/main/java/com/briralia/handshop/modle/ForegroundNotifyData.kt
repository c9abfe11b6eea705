/*
 * Carries the staff notification counters as longs defaulting to 0, along with today's lives.
 */
package com.briralia.handshop.modle

import com.briralia.handshop.modle.home.LiveInfo

/**
 * The counts shown in the staff foreground notification.
 */
class ForegroundNotifyData : JsonObject {
    var todayLives: List<LiveInfo>? = null
    var notCompleteNumber = 0L
    var newCustomerNumber = 0L
    var notReturnVisitNumber = 0L
    var materialNumber = 0L
    var todayCommission = 0L

    /**
     * Returns false both for a null list and for an empty one.
     */
    fun hasLive(): Boolean = !todayLives.isNullOrEmpty()
}
