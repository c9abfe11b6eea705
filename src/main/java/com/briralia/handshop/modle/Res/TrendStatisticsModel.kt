package com.briralia.handshop.modle.Res

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject
import kotlinx.parcelize.Parcelize

/**
 * 看趋势统计数据
 */
@Parcelize
data class TrendStatisticsModel(
    @JsonProperty("loginCount")      // 登录数
    var loginCount:  Int= 0,
    @JsonProperty("logoutCount")       // 退出数
    var logoutCount: Int = 0,
    @JsonProperty("peopleCount")  // 人数
    var peopleCount: Int = 0,
    @JsonProperty("statisticsTime")  // 统计时间
    var statisticsTime: Long = 0,
    @JsonProperty("time")   // 统计日期
    var time: String? = "",
    @JsonProperty("browseTimeSum")   // 浏览时长
    var browseTimeSum: Int = 0,
    @JsonProperty("type")   // 类型
    var type: Int = 0,
) : Parcelable, JsonObject
