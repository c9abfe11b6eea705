package com.briralia.handshop.modle.activityplan

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.live.LiveShopInfo

/**
 * An activity plan: the brand activity and the live broadcast that goes with it.
 */
class ActivityPlanDto : JsonObject {
    var activity = Activity()
    var liveRecord = LiveShopInfo()
}
