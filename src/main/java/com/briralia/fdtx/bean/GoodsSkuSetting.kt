package com.briralia.fdtx.bean

import java.io.Serializable

/** A sku as the server stores it: up to three attribute values, stock and prices in cents. */
data class GoodsSkuSetting(
    var firstAttrName: String = "",
    var secondAttrName: String = "",
    var thirdAttrName: String = "",
    var firstAttrId: Long? = null,
    var secondAttrId: Long? = null,
    var thirdAttrId: Long? = null,
    var inventory: Int = 0,
    var price: Long = 0,
    var originalPrice: Long? = null,
    var goodsCode: String? = null
) : Serializable
