package com.briralia.handshop.modle.goods

/** A buying price in cents (of a customer group or a batch tier). */
interface GoodsBuying {
    var buyingPrice: Int?
}
