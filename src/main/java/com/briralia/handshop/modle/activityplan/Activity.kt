package com.briralia.handshop.modle.activityplan

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * A brand activity and the organisation that runs it.
 */
class Activity : JsonObject, Serializable {
    var id: Long = 0
    var orgId: Long = 0
}
