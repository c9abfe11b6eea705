package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class ReqTaskList : JsonObject {
    var id: Long? = null
    var loginOrgId: Long? = null
    var pageIndex: Int = 1
    var pageSize: Int = 20
    var status: Int? = null
    var style: Int? = null
    var finishFlag: Int? = null
}
