package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

/** Counts of an org's shared materials/products: synced from upstream, synced and forwarded downstream. */
class MomentStatisticsInfo : JsonObject {
    var syncUpperCount: Int = 0
    var syncDownCount: Int = 0
    var downSellCount: Int = 0
    var staffSellCount: Int = 0
    var productCount: Int = 0
    var materialCount: Int = 0
}
