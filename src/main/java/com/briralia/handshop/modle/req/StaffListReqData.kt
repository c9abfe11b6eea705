/*
 * Staff list filter. Every field defaults to null, so callers name only the criteria they use.
 */
package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class StaffListReqData(
    var orgId: Long? = null,
    var inviteOrgId: Long? = null,
    var status: Int? = null,
    var keyword: String? = null,
    var staffRemark: String? = null,
    var pageIndex: Int? = null
) : JsonObject
