package com.briralia.handshop.helper

import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ShareInfo

object ReportHelper {

    /**
     * Reports a staff member's share (dataType 1 goods, 3 moment, 4 live) of a positive id to a platform; other shares report nothing.
     */
    @JvmStatic
    fun reportStaffPromote(shareInfo: ShareInfo) {
        if (!shareInfo.isStaffShare || shareInfo.id <= 0 || shareInfo.type == null || shareInfo.type.toWhere <= 0) return
        val dataType = when {
            shareInfo.isShareGoods -> "1"
            shareInfo.isLiveShare -> "4"
            shareInfo.isShareImageMoment || shareInfo.dynamicInfo != null -> "3"
            else -> return
        }
        HttpApiService.sendSimpleRequest(
            HttpApiService.api.reportStaffPromote(shareInfo.shareOrgId, dataType, null, shareInfo.id.toString(), shareInfo.type.toWhere.toString())
        )
    }
}
