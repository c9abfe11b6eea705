package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

/** One page of an org's DIY pages of the given page types. */
class DiyPageReq(
    var orgId: Long? = null,
    var pageIndex: Int = 1,
    var pageSize: Int = 20,
    var pageTypes: List<Int>? = null
) : JsonObject
