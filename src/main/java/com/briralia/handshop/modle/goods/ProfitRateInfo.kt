package com.briralia.handshop.modle.goods

/**
 * Profit of a price pair in cents, and its rate in percent of the buy price.
 */
data class ProfitRateInfo(val profit: Long, val profitRate: Double)
