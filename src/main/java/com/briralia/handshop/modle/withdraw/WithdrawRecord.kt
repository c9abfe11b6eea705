/*
 * One withdrawal row. Unlike in WithdrawDetail, channel here is a nullable String rather than an
 * Int code.
 */
package com.briralia.handshop.modle.withdraw

import com.briralia.handshop.modle.JsonObject

class WithdrawRecord(
    var id: Long = 0,
    var channel: String? = null,
    var bankName: String? = null,
    var cashAmount: Long? = null,
    var cashTime: Long? = null,
    var cashStatus: Int = 0
) : JsonObject
