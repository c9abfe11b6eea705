package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * Supply terms of a product; prices in cents, flags 2 = yes, 1 = no.
 */
class GoodsSupply : JsonObject, Serializable {
    var retailPrice: Int? = null
    var minRetailPrice: Long? = null
    var maxRetailPrice: Long? = null
    var linePrice: Int? = null
    var buyingPrice: Int? = null
    var buyBatchNum: Int? = null
    var originalProductId: Long? = null
    var enableDistrShow: Int? = null
    var enablePriceShow: Int? = null
    var enablePictureShow: Int? = null
}
