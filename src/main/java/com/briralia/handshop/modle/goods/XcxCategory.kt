package com.briralia.handshop.modle.goods

import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import kotlinx.parcelize.Parcelize

/** A mini-program product category; level 1 to 3, with the first children of each level. */
@Parcelize
class XcxCategory(
    var categoryId: Long = 0,
    var categoryName: String = "",
    var name: String? = null,
    var level: Int = 0,
    var childProductCategoryDto: ArrayList<XcxCategory>? = null
) : JsonObject, Parcelable {
    companion object {
        /** Names from this level down its first children, e.g. "服装 > 女装 > 连衣裙". */
        fun getCategoryFullName(category: XcxCategory?): String {
            val names = ArrayList<String>()
            var c = category
            while (c != null) {
                (c.name ?: c.categoryName).takeIf { it.isNotEmpty() }?.let { names.add(it) }
                c = c.childProductCategoryDto?.firstOrNull()
            }
            return names.joinToString(" > ")
        }
    }
}
