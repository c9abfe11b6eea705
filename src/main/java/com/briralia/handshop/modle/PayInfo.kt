/*
 * Holds the payment method and scene codes with an order number, read from JSON.
 */
package com.briralia.handshop.modle

class PayInfo : JsonObject {
    var payMethod: Int = 0
    var payScene: Int = 0
    var orderNo: String? = null
}
