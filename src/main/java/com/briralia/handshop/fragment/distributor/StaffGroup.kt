/*
 * Holds one staff group's id, name and member count, which GroupAdapter shows as a label.
 */
package com.briralia.handshop.fragment.distributor

import com.briralia.handshop.modle.JsonObject

data class StaffGroup(
    val id: Long? = 0,
    val name: String? = "",
    val peopleNum: Long? = 0,
):JsonObject
