/*
 * Video shop counters for plays, promotions and staff, each an Int defaulting to zero.
 */
package com.briralia.handshop.modle

class VideoShopCountModel : JsonObject {
    var privateCount: Int = 0
    var staffAccountNum: Int = 0
    var publicCount: Int = 0
    var playTimes: Int = 0
    var staffPromoteTimes: Int = 0
    var staffCount: Int = 0
    var staffPromoteNum: Int = 0
    var promoteTimes: Int = 0
}
