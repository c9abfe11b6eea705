/*
 * Statistics query. EmployeeManagerPresenter fills only orgId, startTime and endTime, and leaves
 * type, rankFrom and searchAllStatus null.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class StaffStatisticsReqData(
    var orgId: Long? = null,
    var type: Int? = null,
    var rankFrom: Int? = null,
    var searchAllStatus: Int? = null,
    var startTime: Long? = null,
    var endTime: Long? = null
) : JsonObject
