package com.briralia.fdtx.bean

import java.io.Serializable

/** One spec of a sku: spec name ([key]), spec value ([value]) and the value's server id. */
data class SkuAttribute(
    var key: String = "",
    var value: String = "",
    var attrId: Long? = null,
    var groupSort: Int = 0
) : Serializable
