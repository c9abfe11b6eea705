package com.briralia.handshop.modle

import java.io.Serializable

/** Answer of hasWhiteListFunction: whether the white-list group may use the category's function. */
class HasWhiteListFunctionData : JsonObject, Serializable {
    var hasPermission: Boolean = true
    /** Permission code; only 3 lets second-level categories show. */
    var code: Int? = null

    fun hasPermission() = hasPermission
}
