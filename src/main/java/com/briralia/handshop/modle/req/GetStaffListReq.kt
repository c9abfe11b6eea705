package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

/** A page of the address book members; roleType null lists shops. */
class GetStaffListReq : JsonObject {
    var loginType: Int? = null
    var roleType: Int? = null
    var pageIndex: Int = 1
    var pageSize: Int = 20
    var sortType: Int? = null
    var sort: Int? = null
    var liveStatus: Int? = null
    var searchWhere: String? = null

    /** Takes the filter of [other] (role type, sort and live status). */
    fun coryFrom(other: GetStaffListReq) {
        roleType = other.roleType
        sortType = other.sortType
        sort = other.sort
        liveStatus = other.liveStatus
    }
}
