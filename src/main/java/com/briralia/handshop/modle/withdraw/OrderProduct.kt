/*
 * Holds one product line of an order: its name, image, amount and commission.
 */
package com.briralia.handshop.modle.withdraw

import com.briralia.handshop.modle.JsonObject

data class OrderProduct(
    var productName: String? = "",
    var mainImgUrl: String? = "",
    var amount: Long = 0,
    var commission: Long = 0,
) : JsonObject
