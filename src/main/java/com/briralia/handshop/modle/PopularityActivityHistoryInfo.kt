/*
 * Holds a past activity's prize name, picture and popularity value, with its start and end times.
 */
package com.briralia.handshop.modle

/** A finished lead-gathering (popularity) activity. */
class PopularityActivityHistoryInfo : JsonObject {
    var id = 0L
    var orgId = 0L
    var prizeName: String? = null
    var prizeImageUrl: String? = null
    var popularityValue: String? = null
    var startTime = 0L
    var endTime = 0L
}
