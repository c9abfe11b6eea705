package com.briralia.fdtx.bean

/** Purchase price (cents) of one sku for a customer group or a batch tier. */
class PurchasePriceSkuEntity(
    attributes: List<SkuAttribute> = mutableListOf(),
    var purchasePrice: Long? = null
) : SkuEntity(attributes)
