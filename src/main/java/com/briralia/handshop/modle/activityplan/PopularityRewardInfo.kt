package com.briralia.handshop.modle.activityplan

import com.briralia.handshop.modle.JsonObject

/**
 * A participant of a popularity activity with the reward won (prizeNum, in fen); hasPrize is null
 * when there is no reward, 2 once claimed.
 */
class PopularityRewardInfo : JsonObject {
    var img: String? = null
    var niceName: String? = null
    var phone: String? = null
    var popularNum = 0L
    var prizeNum = 0L
    var hasPrize: Int? = null
}
