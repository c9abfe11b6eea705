/*
 * Describes one white-list group from the server, with its id, its name and its category list.
 */
package com.briralia.handshop.select_module_category

import com.briralia.handshop.modle.JsonObject

data class SupplyModuleCategoryData(
    val id: Long = 0,
    val groupName: String? = "",
    val categories: List<SupplyModuleChildCategoryData>? = null
) : JsonObject
