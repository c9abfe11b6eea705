package com.briralia.fdtx.bean

/** A sku offered for purchase; prices in cents, -1 when there is none. */
class BuySkuEntity(
    attributes: List<SkuAttribute> = mutableListOf(),
    var stockQuantity: Int = 0,
    var retailPrice: Long = -1,
    var linePrice: Long = -1,
    var buyNumber: Int = 0
) : SkuEntity(attributes)
