package com.briralia.handshop.modle

import com.briralia.handshop.Config

/** The running gold-coin ranking activity and the user's standing in it. */
class GoldCoinActivity : JsonObject {
    var id: Long = 0
    var orgId: Long = 0
    var boss_org_id: Long = 0
    var endTime: Long = 0
    var win: Boolean = false
    var ranking: Int = 0
    var awardCount: Int = 0
    var goldNumber: Long = 0
    var rule: String? = null
    var lastActivityId: Long = 0

    fun isEnd(): Boolean = endTime <= Config.serverTime()

    /** There was an earlier activity whose winners can be looked up. */
    fun hasPre(): Boolean = lastActivityId > 0
}
