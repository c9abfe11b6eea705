/*
 * Holds one named statistic with a numeric value and a unit that defaults to count.
 */
package com.briralia.handshop.modle.home

class HomeStatisticsData(val name: String = "", val title: String = "", var value: Long = 0, val valueUnit: String = UNIT_NUMBER) {
    companion object {
        const val UNIT_NUMBER = "number"    //个
        const val UNIT_MONEY = "money"      //元
    }
}
