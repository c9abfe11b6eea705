package com.briralia.handshop.modle.activityplan

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.modle.live.LiveShopInfo

/**
 * An activity plan: the brand activity and the live broadcast that goes with it.
 */
class ActivityPlanDto : JsonObject, java.io.Serializable {
    var activity = Activity()
    var liveRecord = LiveShopInfo()
    var jump = Jump()
    var commission: String? = null
    var isRedAppleSubordinate = 0
    var promoteButtonText: String? = null
}
