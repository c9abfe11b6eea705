/*
 * Holds filter and paging parameters for a subordinate query, defaulting to ten rows per page.
 */
package com.briralia.fdtx.bean

data class SubordinateReq(
    // 分组过滤
    var groupIds: List<Long> = ArrayList(),

    // 成为下级时间类型
    var timeType: Int = 3,

    // 搜索关键字(名字，手机)
    var nameOrPhone: String? = null,

    // 查询开始id
    var startId: Long = 0,

    //每页个数
    var count: Int = 10
)
