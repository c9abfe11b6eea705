package com.briralia.handshop.helper

import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.Order
import com.briralia.handshop.modle.OrgInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Builds the cart and order bodies for buying a supplier's goods (prices in cents). */
object PlaceOrderHelper {

    /** Pieces in the shopping cart; the data is the count or holds it under "count". */
    @JvmStatic
    fun getShopCartProductCount(): Observable<Int> =
        HttpApiService.createRequest(HttpApiService.api.shopCartProductCount)
            .map { it.data?.let { n -> if (n.has("count")) n.get("count").asInt() else n.asInt() } ?: 0 }
            .observeOn(AndroidSchedulers.mainThread())

    /** Sku ids and quantities, as the cart and price calls take them. */
    @JvmStatic
    fun getReqAttrs(list: List<Order.AttrInfo>?): List<Map<String, Any?>> = list.orEmpty().map {
        hashMapOf(
            "firstAttrId" to it.firstAttrId,
            "secondAttrId" to it.secondAttrId,
            "thirdAttrId" to it.thirdAttrId,
            "quantity" to it.quantity
        )
    }

    @JvmStatic
    fun createOrderGoodsItem(goods: Goods?, list: List<Order.AttrInfo>, amount: Long): Order.GoodsInfo =
        Order.GoodsInfo().apply {
            productId = goods?.id
            productName = goods?.name
            mainImgUrl = goods?.coverImage
            quantity = list.sumOf { it.quantity ?: 0 }
            itemList = list
            setAmount(amount)
        }

    @JvmStatic
    fun createOrderItem(orgInfo: OrgInfo?, details: List<Order.GoodsInfo>): Order = Order().apply {
        orgId = orgInfo?.orgId
        orgName = orgInfo?.orgName
        orderProducts = details
    }

    /** The order confirmation input: the chosen goods of one shop. */
    @JvmStatic
    fun createShopCartOrder(goodsInfos: List<Order.GoodsInfo>?): Order = Order().apply {
        products = goodsInfos ?: arrayListOf()
    }

    @JvmStatic
    fun createPriceCalculateItems(products: List<Order>?): Map<String, Any> = hashMapOf(
        "products" to products.orEmpty().filterIsInstance<Order.GoodsInfo>().filter { it !is Order.AttrInfo }.map {
            hashMapOf("productId" to it.productId, "productItems" to getReqAttrs(it.itemList), "from" to it.from, "fromValue" to it.fromValue)
        }
    )
}
