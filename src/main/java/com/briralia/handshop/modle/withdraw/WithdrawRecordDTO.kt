/*
 * Two nullable Long amounts plus a list of WithdrawRecord rows, all null by default.
 */
package com.briralia.handshop.modle.withdraw

import com.briralia.handshop.modle.JsonObject

class WithdrawRecordDTO(
    var totalAmount: Long? = null,
    var monthAmount: Long? = null,
    var monthRecord: List<WithdrawRecord>? = null
) : JsonObject
