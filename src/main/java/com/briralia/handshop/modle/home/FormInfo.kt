package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/** A DIY form module: title, its fields, and the submit button's text and colours. */
class FormInfo : JsonObject {
    var title: String? = null
    var text: String? = null
    var attr: List<FormData>? = null
    var buttonColorGradient: Int = 0
    var buttonColor: String? = null
    var textColor: String? = null
}
