/*
 * Exposes a live room's statistics, the organisation's user info, a count of rooms now live and a
 * flag for whether this user is streaming, all as live data for binding, and builds a one-line
 * summary of people and new viewers.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.MApplication
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.LiveStatisticsData
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.getTenThousand
import com.briralia.handshop.vm.base.BaseViewModel

class LiveCenterVM : BaseViewModel {

    constructor() : this(MApplication.getInstance())

    constructor(application: Application) : super(application)

    val statisticsData = getLiveData(LiveStatisticsData::class.java)

    //用户数据
    val userData = getLiveData(OrgInfo::class.java)

    var totalLiving = getLiveData(Int::class.java)
    // 是否正在直播
    var living = getLiveData(Boolean::class.java).apply {
        value = false
    }


    /**
     * Appends des plus a space, then peopleNum shortened by getTenThousand with a bold span, then
     * fixed text and audienceNum shortened the same way.
     */
    fun obtainPeopleDes(des: String, peopleNum: Long, audienceNum: Long): String {
        return TextSpanHelper.newInstance()
            .append("$des ")
            .append(peopleNum.getTenThousand(), TextSpanHelper.createBlodTextSpan())
            .append("，新增观众 ")
            .append(audienceNum.getTenThousand())
            .build().toString()
    }

}
