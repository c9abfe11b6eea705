package com.briralia.handshop.modle

import java.io.Serializable

/**
 * One identity of an account; two entries are the same role when their roleType matches.
 */
class RoleInfo(var roleType: Int = 0, var roleName: String = "") : JsonObject, Serializable {
    override fun equals(other: Any?): Boolean = other is RoleInfo && other.roleType == roleType

    override fun hashCode(): Int = roleType
}
