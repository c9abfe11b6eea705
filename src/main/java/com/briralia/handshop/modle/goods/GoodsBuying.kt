package com.briralia.handshop.modle.goods

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/** A buying price in cents (for a customer group or a batch tier). */
open class GoodsBuying : JsonObject, Serializable {
    var buyingPrice: Int? = null
}
