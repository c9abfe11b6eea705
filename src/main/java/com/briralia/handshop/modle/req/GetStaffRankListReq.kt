/*
 * Requests one page of the staff ranking for rankingType within a time range, 20 items by default.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class GetStaffRankListReq(
    var rankingType: Int? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var pageIndex: Int = 1,
    var pageSize: Int = 20
) : JsonObject
