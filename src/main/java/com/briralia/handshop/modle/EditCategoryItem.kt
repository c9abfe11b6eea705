/*
 * Wraps a CategoryItem with an isDelete flag that defaults to false.
 */
package com.briralia.handshop.modle

import com.briralia.handshop.modle.Res.CategoryItem

class EditCategoryItem(
    var isDelete: Boolean = false,
    var categoryItem: CategoryItem
)
