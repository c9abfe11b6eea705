/*
 * One category that can hold child categories of the same type, which forms a tree of any depth.
 */
package com.briralia.handshop.select_module_category

import com.briralia.handshop.modle.JsonObject

data class SupplyModuleChildCategoryData(
    val id: Long = 0,
    val categoryName: String? = "",
    val categories: List<SupplyModuleChildCategoryData>? = null,
    val level: Long? = 0L
) : JsonObject
