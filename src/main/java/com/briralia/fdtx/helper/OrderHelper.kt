package com.briralia.fdtx.helper

import com.briralia.handshop.modle.Order

object OrderHelper {

    /** The rows of an order item as the cart lists them: each goods (tied to its shop) followed by its spec rows. */
    @JvmStatic
    fun createGoodsItems(order: Order, detail: Order.GoodsInfo): List<Order.GoodsInfo>? =
        (order.orderProducts ?: listOf(detail)).flatMap {
            it.orgId = order.orgId
            it.orgName = order.orgName
            listOf(it) + it.itemList.orEmpty()
        }
}
