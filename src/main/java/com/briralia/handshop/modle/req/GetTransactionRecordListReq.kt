package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

/** A page of the account's transaction record; type 0 is all types, month is yyyyMM. */
class GetTransactionRecordListReq(
    var page: Int = 1,
    var size: Int = 20,
    var orgId: Long = 0,
    var type: List<Int>? = null,
    var month: String? = null
) : JsonObject
