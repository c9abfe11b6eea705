package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class ReqTaskList : JsonObject {
    var id: Long? = null
    var loginOrgId: Long? = null
    var bossOrgId: Long? = null
    var pageIndex: Int = 1
    var pageSize: Int = 20
    var status: Int? = null
    var style: Int? = null

    @set:JvmName("assignFinishFlag")
    var finishFlag: Int? = null

    /** Sort key: the position of the chosen sort option. */
    @set:JvmName("assignOrderBy")
    var orderBy: Int? = null

    /** 2 asks only for tasks that have not popped up yet. */
    var popUp: Int? = null

    fun setFinishFlag(finishFlag: Int?) {
        this.finishFlag = finishFlag
    }

    fun setOrderBy(orderBy: Int?) {
        this.orderBy = orderBy
    }
}
