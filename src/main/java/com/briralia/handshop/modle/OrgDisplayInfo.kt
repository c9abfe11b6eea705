package com.briralia.handshop.modle

/**
 * How another organisation's home page is laid out: the material tabs it shows.
 */
class OrgDisplayInfo : JsonObject {
    var tabBarMaterialTypeDtoList: ArrayList<MomentTypeInfo>? = null
}
