/*
 * Request for a poster built from imageUrls in the layout posterType, with the code in sunQrParam.
 */
package com.briralia.handshop.modle.poster

import com.briralia.handshop.modle.JsonObject

class PosterDynamicReq : JsonObject {
    var imageUrls: List<String>? = null
    var posterType: Int? = null
    var orgId: Long = 0
    var shareOrgId: Long = 0
    var title: String? = null
    var informationType: Int? = null
    var sunQrParam: SunQrParam? = null
}
