package com.briralia.handshop.modle.home

import com.fasterxml.jackson.annotation.JsonIgnore
import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * One figure of a statistics grid: name is the label, title the key the figure is matched by, num
 * its value in unit (HomeStatisticsData.UNIT_NUMBER or UNIT_MONEY); jump is where a tap goes.
 */
class DataOverview(var name: String = "", var title: String = "", var num: Long = 0) : JsonObject, Serializable {
    var unit: String = HomeStatisticsData.UNIT_NUMBER
    var jump: Jump? = null

    val isMoney: Boolean
        @JsonIgnore get() = unit == HomeStatisticsData.UNIT_MONEY
}
