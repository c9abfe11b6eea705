/*
 * Counts of staff inactive today, over seven and thirty days.
 */
package com.briralia.handshop.fragment.promotaion_analysis

import com.briralia.handshop.modle.JsonObject

data class NotActiveInfo(
    val sevenNotActiveNum: Int? = 0,
    val thirtyNotActiveNum: Int? = 0,
    val todayNotActiveNum: Int? = 0
) : JsonObject
