/*
 * A mutable request body whose properties are all nullable and start as null. It is filled either
 * through the setters or from an existing Goods through of. Jackson writes it as JSON under its
 * property names, except that isMultiSku has its key pinned.
 */
package com.briralia.handshop.modle.req

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.fdtx.bean.GoodsSkuPurchasePrice
import com.briralia.fdtx.bean.GoodsSkuSetting
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.Res.GoodsSupply
import com.briralia.handshop.modle.Res.GroupInfo
import com.briralia.handshop.modle.goods.BatchPriceSetting
import com.briralia.handshop.modle.goods.ClientGroupPrice

/** Body of goodsAdd (and goodsEdit): a goods to release; prices in cents. */
class ReqGoodsAdd : JsonObject {
    var id: Long? = null
    var name: String? = null
    var coverImage: String? = null
    var mainImagesUrl: List<String>? = null
    var categoryId: Long? = null
    var inventory: Int? = null
    /**
     * The annotation on the backing field fixes the JSON key as isMultiSku, whatever Jackson would
     * derive from Kotlin's accessors for an is-prefixed property, which are isMultiSku() and
     * setMultiSku().
     */
    @field:JsonProperty("isMultiSku")
    var isMultiSku: Int? = null
    var pricingType: Int? = null
    var attrGroupName: Array<String>? = null
    var attrName: Array<String>? = null
    var goodsSupply: GoodsSupply? = null
    var goodsSkuSettingList: List<GoodsSkuSetting>? = null
    var clientGroupPriceList: ArrayList<ClientGroupPrice>? = null
    var batchPriceSettings: ArrayList<BatchPriceSetting>? = null
    var groupCommissionSetting: ArrayList<GroupInfo>? = null
    var productSkuDetailsDtos: ArrayList<GoodsSkuPurchasePrice>? = null
    var helpSwitch: Int? = null
    var helpPeople: Int? = null
    var helpTime: Long? = null
    var helpStock: Int? = null

    companion object {
        @JvmStatic
        fun of(goods: Goods) = ReqGoodsAdd().also {
            it.id = goods.id
            it.name = goods.name
            it.coverImage = goods.coverImage
            it.mainImagesUrl = goods.mainImagesUrl
            it.categoryId = goods.categoryId
            it.inventory = goods.inventory
            it.isMultiSku = goods.isMultiSku
            it.pricingType = goods.pricingType
            it.attrGroupName = goods.attrGroupName
            it.attrName = goods.attrName
            it.goodsSupply = goods.goodsSupply
            it.goodsSkuSettingList = goods.goodsSkuSettingList
            it.clientGroupPriceList = goods.clientGroupPriceList
            it.batchPriceSettings = goods.batchPriceSettings
            it.groupCommissionSetting = goods.groupCommissionSetting
            it.productSkuDetailsDtos = goods.productSkuDetailsDtos
            it.helpSwitch = goods.helpSwitch
        }
    }
}
