package com.briralia.handshop.modle.goods

/**
 * Anything with a buy and a sale price (in cents) whose profit can be worked out.
 */
interface ProfitRateInterface {
    val pBuyPrice: Long?
    val pSalePrice: Long?
}
