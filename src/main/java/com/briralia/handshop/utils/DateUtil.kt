/*
 * Builds today's, this week's and this month's start dates by zeroing the time fields of the
 * current Calendar and then moving the day.
 */
package com.briralia.handshop.utils

import java.util.Calendar
import java.util.Date

/** Start-of-period dates in the device time zone. */
object DateUtil {
    private fun todayStart(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** 今天0点 */
    @JvmStatic
    fun getTimesmorning(): Date = todayStart().time

    /** 本周一0点 */
    @JvmStatic
    fun getTimesWeekmorning(): Date = todayStart().apply {
        // Setting Monday as the week start first makes a Sunday go back six days, not forward.
        firstDayOfWeek = Calendar.MONDAY
        set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    }.time

    /** 本月1日0点 */
    @JvmStatic
    fun getTimesMonthmorning(): Date = todayStart().apply { set(Calendar.DAY_OF_MONTH, 1) }.time
}
