/*
 * Client list query with paging, filters by name, groups, check status and time range, and a sort
 * field and order.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class ClientListReqData(
    var pageIndex: Int? = null,
    var pageSize: Int? = null,
    var startId: Int? = null,
    var count: Int? = null,
    var orgName: String? = null,
    var groupIds: Array<Int>? = null,
    var checkStatus: Int? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var sortField: Int? = null,
    var sortType: Int? = null
) : JsonObject
