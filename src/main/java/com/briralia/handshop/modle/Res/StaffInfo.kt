/*
 * A staff member record with many optional counters, plus an isStaff flag derived from status and
 * kept out of JSON.
 */
package com.briralia.handshop.modle.Res

import com.fasterxml.jackson.annotation.JsonIgnore
import com.briralia.handshop.modle.JsonObject

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. The counters then
 * start as null rather than 0.
 */
class StaffInfo(
    var id: Long = 0,
    var orgId: Long? = null,
    var staffOrgId: Long = 0,
    var status: Int? = null,
    var staffName: String? = null,
    var staffPhone: String? = null,
    var staffHeadImg: String? = null,
    var staffIcon: String? = null,
    var groupName: String? = null,
    var roleName: String? = null,
    var inviteOrgName: String? = null,
    var joinCost: Long? = null,
    var createTime: Long? = null,
    var promoteNum: Long? = null,
    var visitNum: Long? = null,
    var orderNum: Long? = null,
    var saleCardNum: Long? = null,
    var signUpNum: Long? = null,
    var leftInfoNum: Long? = null,
    var viewNum: Long? = null,
    var customNum: Long? = null,
    var staffNum: Long? = null,
    var inviteShopNum: Long? = null,
    var orderAmount: Long? = null,
    var earnCommission: Long? = null,
    var commissionAmount: Long? = null
) : JsonObject {
    // 审核通过(status 1)的才是分销员
    @get:JsonIgnore
    val isStaff: Boolean get() = status == 1
}
