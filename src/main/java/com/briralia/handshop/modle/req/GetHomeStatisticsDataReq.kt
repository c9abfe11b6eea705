package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

/** Request of the home statistics figures named in titleList, for the staff or the shop view. */
class GetHomeStatisticsDataReq : JsonObject {
    var orgId: Long = 0
    var startTime: Long? = null
    var endTime: Long? = null
    var staff: Int = 0
    var titleList: List<String>? = null
}
