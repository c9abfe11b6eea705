/*
 * Carries an application's status code plus two page addresses, and chooses which page to open
 * from that status.
 */
package com.briralia.handshop.modle.Res

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.modle.JsonObject

data class ApplyStatusResp(
    val applyStatus: Int = 0,//0 未申请 1已申请待审核 2审核通过 3审核拒绝
    val applyPage: String = "",
    val checkPage: String = "",
) : JsonObject {
    companion object {
        const val STATUS_NOT_APPLY = 0
        const val STATUS_APPLY_ING = 1
        const val STATUS_APPLY_PASS = 2
        const val STATUS_APPLY_REJECT = 3
    }

    /**
     * Pending (1) and rejected (3) lead to checkPage; not applied (0), passed (2) and any other
     * code lead to applyPage. Either way the current user's orgId is appended as a query
     * parameter, so orgId 42 gives checkPage?orgId=42.
     */
    fun getTargetUrl(): String {
        return if (applyStatus == STATUS_APPLY_ING || applyStatus == STATUS_APPLY_REJECT) {
            checkPage + "?orgId=" + AccountHelper.getUser().orgId
        } else {
            "$applyPage?orgId=${AccountHelper.getUser().orgId}"
        }
    }
}
