package com.briralia.fdtx.bean

import java.io.Serializable

/** Sku purchase prices of a goods for one customer group ([groupId]) or one batch tier ([minCount]). */
class GoodsSkuPurchasePrice(var groupId: Int? = null, var minCount: Int? = null) : Serializable {
    var skuData: List<PurchasePriceSkuEntity>? = null
}
