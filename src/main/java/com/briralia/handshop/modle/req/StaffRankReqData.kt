/*
 * Staff ranking query with sort and search options, advancedContent, a startTime to endTime window
 * and orgId, all nullable and null by default.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class StaffRankReqData(
    var sortType: Int? = null,
    var rankFrom: Int? = null,
    var searchAllStatus: Int? = null,
    var pageIndex: Int? = null,
    var sortField: Int? = null,
    var advancedContent: String? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var orgId: Long? = null
) : JsonObject
