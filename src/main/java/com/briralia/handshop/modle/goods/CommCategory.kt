package com.briralia.handshop.modle.goods

import java.io.Serializable

/** Public material library category picked in two levels. */
class CommCategory : Serializable {
    var materinalCategoryId: Long? = null
    var materialCategoryName: String? = null
    var secondMaterialCategoryId: Long? = null
    var secondMaterialCategoryName: String? = null
}
