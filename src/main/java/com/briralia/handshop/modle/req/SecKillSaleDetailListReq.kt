/*
 * Paged query over activityIds. It defaults to an empty id list, page 1 and 20 rows per page.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class SecKillSaleDetailListReq(
    var activityIds: List<Long> = arrayListOf(),
    var orderBy: Int? = null,
    var orderType: Int? = null,
    var pageIndex: Int = 1,
    var pageSize: Int = 20
) : JsonObject
