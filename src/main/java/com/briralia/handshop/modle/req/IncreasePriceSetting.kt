/*
 * Carries the original product, its SKU mode, the pricing type and supply, and the lists of price,
 * batch, commission and SKU settings. Every field stays null until set.
 */
package com.briralia.handshop.modle.req

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.fdtx.bean.GoodsSkuPurchasePrice
import com.briralia.fdtx.bean.GoodsSkuSetting
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.Res.GoodsSupply
import com.briralia.handshop.modle.Res.GroupInfo
import com.briralia.handshop.modle.goods.BatchPriceSetting
import com.briralia.handshop.modle.goods.ClientGroupPrice

/** Body of increasePrice: resell a supplier's product with own prices. */
class IncreasePriceSetting : JsonObject {
    var originalProductId: Long? = null
    /**
     * Kotlin would name this getter isMultiSku(). JvmName keeps the JVM names getIsMultiSku and
     * setIsMultiSku, and the field is serialized under the key isMultiSku.
     */
    @get:JvmName("getIsMultiSku") @set:JvmName("setIsMultiSku")
    @field:JsonProperty("isMultiSku")
    var isMultiSku: Int? = null
    var pricingType: Int? = null
    var goodsSupply: GoodsSupply? = null
    var buyingPriceSetting: ArrayList<ClientGroupPrice>? = null
    var batchPriceSettings: ArrayList<BatchPriceSetting>? = null
    var groupCommissionSetting: ArrayList<GroupInfo>? = null
    var goodsSkuSettingList: List<GoodsSkuSetting>? = null
    var productSkuDetailsDtos: List<GoodsSkuPurchasePrice>? = null
}
