/*
 * Carries one staff ranking entry as a count, a rank and a numeric ranking type, and turns that
 * type into its Chinese label.
 */
package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/**
 * 伙伴云个人排行榜
 */
class StaffRanking : JsonObject {
    var number = 0
    var rangking = 0        //排行
    var rankingType = 1     //1为推广数，2为访客数，3为订单数,4为售卡数，5为报名数，6为留资，7为浏览数，8为客增数 10为业绩数，14分销数，15询盘数 16.录客数

    fun rankingTypeName(): String {
        // Codes 9 and 11 to 13 have no label, so they and any other unlisted code give an empty
        // string; the default type 1 gives the promotion-count label.
        return when (rankingType) {
            1 -> "推广数"
            2 -> "访客数"
            3 -> "订单数"
            4 -> "售卡数"
            5 -> "报名数"
            6 -> "留资"
            7 -> "浏览数"
            8 -> "客增数"
            10 -> "业绩数"
            14 -> "分销数"
            15 -> "询盘数"
            16 -> "录客数"
            else -> ""
        }
    }
}
