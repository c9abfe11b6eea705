package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject
import com.fasterxml.jackson.annotation.JsonInclude

/** Changes to one task; fields left null are not sent. */
@JsonInclude(JsonInclude.Include.NON_NULL)
class ReqTaskUpdate : JsonObject {
    var id: Long? = null
    var status: Int? = null
    var level: Int? = null
    var remark: String? = null
}
