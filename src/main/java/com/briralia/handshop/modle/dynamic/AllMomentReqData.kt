package com.briralia.handshop.modle.dynamic

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * Filters of a moment list request.
 */
class AllMomentReqData : JsonObject, Serializable {
    var materialTypeId: Long? = null
    var relationType: Int? = null
}
