package com.briralia.handshop.modle.goods

import com.briralia.fdtx.bean.GoodsSkuPurchasePrice
import com.briralia.handshop.modle.Res.GroupInfo

/** Buying price and visibility of a goods for one customer group; 2 = yes, 1 = no. */
class ClientGroupPrice : GroupInfo(), GoodsBuying {
    override var buyingPrice: Int? = null
    var groupId: Int? = null
    var groupName: String? = null
    var enablePriceShow: Int? = null
    var enableOrder: Int? = null
    var firstAttrId: Long? = null
    var secondAttrId: Long? = null
    var thirdAttrId: Long? = null
    var skuPrice: GoodsSkuPurchasePrice? = null
}
