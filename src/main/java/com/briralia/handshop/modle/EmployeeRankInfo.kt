/*
 * Carries one organization's entry on a leaderboard: its name, logo, counted number, position and
 * which board it belongs to. rankingType takes one of the companion codes 1 to 8, and its default
 * is the spread-participation board.
 */
package com.briralia.handshop.modle

class EmployeeRankInfo(
    val orgId: Long = 0,
    val orgName: String = "",
    val orgLogo: String = "", // 路径
    val number: Long = 0,
    val rangking: Int = 0,
    val rankingType: Int = RANK_TYPE_SPREAD
) : JsonObject {
    /**
     * These are plain vals, not const, so Java code reads them through getters on Companion.
     */
    companion object{
        val  RANK_TYPE_SPREAD  = 1    //扩散参与榜
        val  RANK_TYPE_VISITOR = 2    //访客排行榜
        val  RANK_TYPE_ORDER = 3      //营业额排行榜
        val  RANK_TYPE_SERVICE = 4      //服务次数排行榜
        val  RANK_TYPE_SING = 5      //加粉排行榜
        val  RANK_TYPE_RETAINED_CAPITAL = 6      //沉淀资金排行榜
        val  RANK_TYPE_BROWSE = 7      //浏览排行榜
        val  RANK_TYPE_NEW_SERVER = 8      //新增服务排行榜
    }
}
