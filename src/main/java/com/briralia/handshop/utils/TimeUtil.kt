package com.briralia.handshop.utils

import com.briralia.handshop.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    /** Remaining [millis] as HH:mm:ss (hours not wrapped at a day). */
    @JvmStatic
    fun countDown(millis: Long): String {
        val seconds = (millis / 1000).coerceAtLeast(0)
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /** Day pattern, e.g. 2026-12-14. */
    const val FORMAT_2 = "yyyy-MM-dd"

    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    @JvmStatic
    fun formatTime(pattern: String, time: Long?): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(time ?: 0L)

    /** [text] in [pattern] as ms; 0 when it does not parse. */
    @JvmStatic
    fun formatToLong(text: String?, pattern: String): Long =
        text?.let { runCatching { SimpleDateFormat(pattern, Locale.getDefault()).parse(it)?.time }.getOrNull() } ?: 0L

    /** A planned time as 今天/明天 HH:mm, MM-dd HH:mm this year, else yyyy-MM-dd HH:mm. */
    @JvmStatic
    fun getDateDesc(time: Long): String {
        val today = getStartTime(Config.serverTime())
        return when {
            getStartTime(time) == today -> "今天 " + formatTime("HH:mm", time)
            getStartTime(time) == getTime(today, 0, 0, 1) -> "明天 " + formatTime("HH:mm", time)
            formatTime("yyyy", time) == formatTime("yyyy", today) -> formatTime("MM-dd HH:mm", time)
            else -> formatTime("yyyy-MM-dd HH:mm", time)
        }
    }

    /** Time left in [millis] as [d天]HH:mm:ss. */
    @JvmStatic
    fun getRemainingTime(millis: Long): String = getLiveDuration(millis / 1000, true, true)

    /** Countdown text of [millis] left, as getRemainingTime. */
    @JvmStatic
    fun getCloseTime(millis: Long): String = getRemainingTime(millis)

    @JvmStatic
    fun getCountdownTime(millis: Long): String = getRemainingTime(millis)

    @JvmStatic
    fun formatOrderTime(time: Long?): String = formatTime("yyyy-MM-dd HH:mm", time)

    /** Start of the day of [time] (00:00:00.000). */
    @JvmStatic
    fun getStartTime(time: Long): Long = getTime(time, 0, 0, 0)

    /** Start of the period [pattern] shows for [time], e.g. the month's first millisecond for "yyyy年M月". */
    @JvmStatic
    fun getStartTime(time: Long, pattern: String): Long =
        java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).run { parse(format(time))!!.time }

    /** End of the day of [time] (23:59:59.999). */
    @JvmStatic
    fun getEndTime(time: Long): Long = getStartTime(time) + DAY - 1

    /** [time] moved by [dayOffset] days, at [hour]:[minute]:00. */
    @JvmStatic
    fun getTime(time: Long, hour: Int, minute: Int, dayOffset: Int): Long =
        Calendar.getInstance().apply {
            timeInMillis = time
            add(Calendar.DAY_OF_MONTH, dayOffset)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

    /** Splits a duration in milliseconds into days, hours, minutes and seconds. */
    @JvmStatic
    fun getTime(duration: Long): LongArray = longArrayOf(
        duration / DAY, duration % DAY / HOUR, duration % HOUR / MINUTE, duration % MINUTE / 1000
    )

    /** Start and end of the range from [days] days ago to today; null for -1 (no limit). */
    @JvmStatic
    fun getBeforeTime(days: Int): Array<Long>? {
        if (days < 0) return null
        val now = System.currentTimeMillis()
        return arrayOf(getTime(now, 0, 0, -days), getEndTime(now))
    }

    @JvmStatic
    fun isSameDay(time1: Long, time2: Long): Boolean = getStartTime(time1) == getStartTime(time2)

    /** Seconds as HH:mm:ss (or mm:ss when [showHour] is false and under an hour). */
    @JvmStatic
    fun getLiveDuration(seconds: Long, showHour: Boolean = true, showDay: Boolean = false): String {
        var s = seconds.coerceAtLeast(0)
        val days = if (showDay) s / 86400 else 0
        s -= days * 86400
        val h = s / 3600
        val m = s % 3600 / 60
        val sec = s % 60
        val text = if (showHour || h > 0) String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, sec)
        else String.format(Locale.getDefault(), "%02d:%02d", m, sec)
        return if (days > 0) "${days}天$text" else text
    }

    /** Video length in seconds as mm:ss or H:mm:ss. */
    @JvmStatic
    fun getVideoTime(seconds: Long?): String = getLiveDuration(seconds ?: 0, false, false)

    /** Relative publish time: just now, minutes/hours ago, yesterday, or the date. */
    @JvmStatic
    fun getMomentTime(updateTime: Long?): CharSequence {
        val time = updateTime ?: 0
        val now = System.currentTimeMillis()
        val dif = now - time
        return when {
            dif < MINUTE -> "刚刚"
            dif < HOUR -> "${dif / MINUTE}分钟前"
            isSameDay(now, time) -> "${dif / HOUR}小时前"
            isSameDay(now - DAY, time) -> "昨天 " + formatTime("HH:mm", time)
            formatTime("yyyy", now) == formatTime("yyyy", time) -> formatTime("MM-dd HH:mm", time)
            else -> formatTime("yyyy-MM-dd", time)
        }
    }

    class DayRange(val startTime: Long, val endTime: Long)

    /** First and last millisecond of the day of [time]. */
    @JvmStatic
    fun getThisDayStartAndEndTime(time: Long): DayRange = DayRange(getStartTime(time), getEndTime(time))

    @JvmStatic
    fun formatTimeYMDHMS(time: Long): String = formatTime("yyyy-MM-dd HH:mm:ss", time)

    @JvmStatic
    fun getTimeStamp(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** "MM-dd HH:mm". */
    @JvmStatic
    fun formatTimeHHMMDD(time: Long?): String = formatTime("MM-dd HH:mm", time ?: 0)

    /** Creation date as "MM-dd ", or "yyyy-MM-dd " when not in this year; empty for no time. */
    @JvmStatic
    fun getMMddCreateTime(time: Long?): String {
        if (time == null || time <= 0) return ""
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val then = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)
        return formatTime(if (year == then) "MM-dd " else "yyyy-MM-dd ", time)
    }

    @JvmStatic
    fun getTodayStartAndEndTime(): DayRange = getThisDayStartAndEndTime(System.currentTimeMillis())

    @JvmStatic
    fun getYesterdayStartAndEndTime(): DayRange = getThisDayStartAndEndTime(System.currentTimeMillis() - DAY)

    /** Today and the 6 days before it. */
    @JvmStatic
    fun get7DayStartAndEndTime(): DayRange {
        val now = System.currentTimeMillis()
        return DayRange(getTime(now, 0, 0, -6), getEndTime(now))
    }

    @JvmStatic
    fun getThisMonthStartAndEndTime(): DayRange = monthRange(0)

    @JvmStatic
    fun getLastMonthStartAndEndTime(): DayRange = monthRange(-1)

    @JvmStatic
    fun getThisYearStartAndEndTime(): DayRange {
        val c = Calendar.getInstance()
        c.timeInMillis = getStartTime(c.timeInMillis)
        c.set(Calendar.DAY_OF_YEAR, 1)
        val start = c.timeInMillis
        c.add(Calendar.YEAR, 1)
        return DayRange(start, c.timeInMillis - 1)
    }

    private fun monthRange(offset: Int): DayRange {
        val c = Calendar.getInstance()
        c.timeInMillis = getStartTime(c.timeInMillis)
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.add(Calendar.MONTH, offset)
        val start = c.timeInMillis
        c.add(Calendar.MONTH, 1)
        return DayRange(start, c.timeInMillis - 1)
    }

    @JvmStatic
    fun getLongTime(text: String?, pattern: String): Long = formatToLong(text, pattern)

    /** Last millisecond of the month that [time] falls in. */
    @JvmStatic
    fun getCurMonthLastSecond(time: Long): Long = Calendar.getInstance().run {
        timeInMillis = getMonthStartTime(time)
        add(Calendar.MONTH, 1)
        timeInMillis - 1
    }

    /** Monday 00:00 of the week that [time] falls in. */
    @JvmStatic
    fun getMondayTime(time: Long): Long = Calendar.getInstance().run {
        timeInMillis = getStartTime(time)
        val offset = (get(Calendar.DAY_OF_WEEK) + 5) % 7
        add(Calendar.DAY_OF_MONTH, -offset)
        timeInMillis
    }

    /** First day 00:00 of the month that [time] falls in. */
    @JvmStatic
    fun getMonthStartTime(time: Long): Long = Calendar.getInstance().run {
        timeInMillis = getStartTime(time)
        set(Calendar.DAY_OF_MONTH, 1)
        timeInMillis
    }
}
