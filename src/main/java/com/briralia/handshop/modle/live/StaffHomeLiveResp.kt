package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.Res.AllMomentInfo

/** One page of live moments for the staff home: allRecord is the total, data the records. */
class StaffHomeLiveResp : JsonObject {
    var allRecord: Int = 0
    var data: List<AllMomentInfo>? = null
}
