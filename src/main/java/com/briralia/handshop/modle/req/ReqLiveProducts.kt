/*
 * Paged product query for liveId. The constructor sets every field except bossOrgId, which starts
 * as null.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class ReqLiveProducts(
    var liveId: Long,
    var pageSize: Int,
    var pageNumber: Int,
    var status: Int,
    var sortType: Int,
    var staff: Int?
) : JsonObject {
    var bossOrgId: Long? = null
}
