/*
 * Carries shop-level totals for orgs, customers, orders and order amount, all Long and zero by
 * default.
 */
package com.briralia.handshop.modle.Res

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * Jackson ignores unknown JSON fields when reading, and NON_EMPTY omits empty values when writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class ShopStatisticsData(
    var orgNum: Long = 0,
    var customerNum: Long = 0,
    var orderNum: Long = 0,
    var orderAmount: Long = 0) : JsonObject, Serializable
