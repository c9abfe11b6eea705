package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

/**
 * The mini program's last audit: status 0 passed, 1 failed, 2 under review.
 */
class AuditStatusData : JsonObject {
    var auditId: String? = null
    var auditTime: Long? = null
    var checkStatus: Int = 0
    var status: Int = -1
    var failReason: String = ""
}
