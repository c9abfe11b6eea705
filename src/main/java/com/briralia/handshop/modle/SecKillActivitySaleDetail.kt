package com.briralia.handshop.modle

/** One order of a seckill activity. */
class SecKillActivitySaleDetail : JsonObject {
    var id = 0L
    var portrait = ""
    var creator = ""
    var payTime = 0L
    var productCount = 0
}
