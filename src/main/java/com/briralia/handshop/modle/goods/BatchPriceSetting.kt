package com.briralia.handshop.modle.goods

import com.briralia.fdtx.bean.GoodsSkuPurchasePrice
import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/** A batch tier: from [minCount] pieces on, the buying price applies; ordered by minCount. */
class BatchPriceSetting(var minCount: Int = 0) : JsonObject, Serializable, GoodsBuying, Comparable<BatchPriceSetting> {
    override var buyingPrice: Int? = null
    var maxCount: Int? = null
    var firstAttrId: Int? = null
    var secondAttrId: Int? = null
    var thirdAttrId: Int? = null
    var skuPrice: GoodsSkuPurchasePrice? = null

    override fun compareTo(other: BatchPriceSetting): Int = minCount.compareTo(other.minCount)
}
