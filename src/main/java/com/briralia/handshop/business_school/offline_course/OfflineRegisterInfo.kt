/*
 * Holds one offline session's registration details. When absent, the quotas default to -1 and the
 * id and times default to 0.
 */
package com.briralia.handshop.business_school.offline_course

import com.briralia.handshop.modle.JsonObject

data class OfflineRegisterInfo(
    val id: Long? = 0,
    val startTime: Long? = 0,
    val endTime: Long? = 0,
    val address: String = "",
    val lecturer: String? = null,
    val currentQuota: Long? = -1,
    val totalQuota: Long? = -1
) : JsonObject
