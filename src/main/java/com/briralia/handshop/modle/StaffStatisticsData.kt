/*
 * Staff statistics counters that all default to zero, except saleAmount, which stays null until it
 * is set.
 */
package com.briralia.handshop.modle

class StaffStatisticsData(
    var salesNum: Long = 0,
    var shareNum: Long = 0,
    var visitNum: Long = 0,
    var orderNum: Long = 0,
    var saleAmount: Long? = null,
    var inviteShopNum: Long = 0,
    var newVisitNum: Long = 0,
    var liveVisitNum: Long = 0,
    var todayViewNum: Int = 0,
    var todayShareNum: Int = 0,
    var allViewNum: Int = 0,
    var allShareNum: Int = 0
) : JsonObject
