package com.briralia.handshop.modle.poster

import com.briralia.handshop.modle.JsonObject

class PosterProductReq : JsonObject {
    var imageUrls: List<String>? = null
    var posterType: Int? = null
    var orgId: Long = 0
    var shareOrgId: Long = 0
    var productId: Long = 0
    var title: String? = null
    var sunQrParam: SunQrParam? = null
    /** Price shown on the poster, in cents; null for none. */
    var realPrice: Long? = null
}
