/*
 * Predicate that matches a SKU price object to a tier by minCount. A price object with a null
 * minCount never matches, even against a tier whose minCount is null.
 */
package com.briralia.handshop.helper

import com.briralia.fdtx.bean.GoodsSkuPurchasePrice
import com.briralia.handshop.modle.goods.BatchPriceSetting

internal class MinCountPriceMatcher(private val item: BatchPriceSetting) : (GoodsSkuPurchasePrice) -> Boolean {
    override fun invoke(it: GoodsSkuPurchasePrice): Boolean {
        return it.minCount != null && it.minCount == item.minCount
    }
}
