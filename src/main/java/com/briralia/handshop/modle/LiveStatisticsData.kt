/*
 * Live statistics counts read from JSON; every field stays null when the key is absent.
 */
package com.briralia.handshop.modle

class LiveStatisticsData : JsonObject {
    var distrHeaderUrls: List<String>? = null
    var distrCount: Int? = null
    var pepoleNum: Long? = null
    var fansNum: Long? = null
    var clientNum: Long? = null
    var orderNum: Long? = null
}
