package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/** An org's business card; templateType 1 is the info card, others the custom image card. */
class BSCardInfo : JsonObject {
    var templateType: Int = 0
    var backgroundImg: String? = null
    var diyCardImg: String? = null
    var headImg: String? = null
    var nickName: String? = null
    var position: String? = null
    var phone: String? = null
    var email: String? = null
    var detailAddress: String? = null
}
