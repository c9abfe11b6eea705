package com.briralia.handshop.modle.home

import com.briralia.handshop.helper.LiveHelper

/** A live that is announced but not started yet. */
fun LiveInfo.isLivePlan(): Boolean = status == LiveHelper.LiveStatus.TO_LIVE.ordinal

/** The planned start has been reached (server time). */
fun LiveInfo.liveIsStart(): Boolean = planStartTime <= com.briralia.handshop.Config.serverTime()

fun LiveInfo.isLiving(): Boolean = status == LiveHelper.LiveStatus.LIVING.ordinal

/** Text for the live's status, e.g. "直播中". */
fun LiveInfo.statusDes(): String = when (LiveHelper.LiveStatus.getStatus(status)) {
    LiveHelper.LiveStatus.LIVING -> "直播中"
    LiveHelper.LiveStatus.LIVE_PAUSE -> "直播已暂停"
    LiveHelper.LiveStatus.LIVE_CLOSE -> "直播已结束"
    LiveHelper.LiveStatus.LIVE_CANCEL -> "直播已取消"
    else -> "直播预告"
}
