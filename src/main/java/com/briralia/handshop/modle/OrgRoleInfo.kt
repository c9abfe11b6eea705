/*
 * Holds the id and name of an org role, read from JSON.
 */
package com.briralia.handshop.modle

class OrgRoleInfo : JsonObject {
    var id: Long = 0
    var name: String? = null
}
