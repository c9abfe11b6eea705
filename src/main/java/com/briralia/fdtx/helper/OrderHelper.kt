package com.briralia.fdtx.helper

import com.briralia.handshop.modle.Order

object OrderHelper {

    /** The goods rows of an order item, each tied to its shop. */
    @JvmStatic
    fun createGoodsItems(order: Order, detail: Order.GoodsInfo): List<Order.GoodsInfo>? =
        order.orderProducts?.onEach {
            it.orgId = order.orgId
            it.orgName = order.orgName
        } ?: listOf(detail)
}
