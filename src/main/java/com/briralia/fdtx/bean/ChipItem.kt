package com.briralia.fdtx.bean

import java.io.Serializable

/** One spec value; [groupSort] is the position of its spec. */
data class ChipItem(
    var text: String = "",
    var checked: Boolean = false,
    var id: Long? = null,
    var groupSort: Int = 0,
    var sort: Int = 0,
    var itemType: Int = 0
) : Serializable
