package com.briralia.handshop.modle.home

import com.briralia.handshop.helper.LiveHelper

/** A live that is announced but not started yet. */
fun LiveInfo.isLivePlan(): Boolean = status == LiveHelper.LiveStatus.TO_LIVE.ordinal

/** The planned start has been reached (server time). */
fun LiveInfo.liveIsStart(): Boolean = planStartTime <= com.briralia.handshop.Config.serverTime()
