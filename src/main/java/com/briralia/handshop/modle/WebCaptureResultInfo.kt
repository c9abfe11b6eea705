package com.briralia.handshop.modle

/**
 * A product read from a web page (getMatchContent): type 0 lets the user pick banner images
 * first; prices in cents.
 */
class WebCaptureResultInfo : JsonObject {
    var type: Int = 0
    var title: String? = null
    var banner: ArrayList<String>? = null
    var detail: ArrayList<String>? = null
    var price: Double = 0.0
    var price_old: Double = 0.0
}
