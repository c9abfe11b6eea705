/*
 * Predicate that matches a quantity tier whose minCount equals the given tier's; two null
 * minCounts also match.
 */
package com.briralia.handshop.helper

import com.briralia.handshop.modle.goods.BatchPriceSetting

internal class MinCountMatcher(private val item: BatchPriceSetting) : (BatchPriceSetting) -> Boolean {
    override fun invoke(it: BatchPriceSetting): Boolean {
        return it.minCount == item.minCount
    }
}
