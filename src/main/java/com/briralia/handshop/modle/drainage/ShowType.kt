package com.briralia.handshop.modle.drainage

import com.briralia.handshop.modle.Res.CategoryItem
import java.io.Serializable

/**
 * Where the activity entrance shows: showType 1 = all videos, 2 = the chosen categories; the
 * exclusion flags use 2 = on, 1 = off.
 */
class ShowType : Serializable {
    var showType = 1
    var list: MutableList<CategoryItem> = ArrayList()
    var isExcludeGood = 1
    var isExcludeLive = 1

    /** The chosen category ids, comma separated. */
    val category: String
        get() = list.mapNotNull { it.id }.joinToString(",")
}
