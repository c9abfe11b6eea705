package com.briralia.handshop.modle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Task counts per state: content tasks (start, notStart, end), sort tasks (quota*) and notices. */
@Parcelize
data class TaskCountDto(
    var start: Long = 0,
    var notStart: Long = 0,
    var end: Long = 0,
    var quotaStart: Long = 0,
    var quotaNotStart: Long = 0,
    var quotaEnd: Long = 0,
    var noticeNum: Long = 0,
    var goldCoinNum: Long = 0,
    var coinNum: Long = 0,
    var cashAmount: Long = 0
) : JsonObject, Parcelable
