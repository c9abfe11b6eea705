package com.briralia.handshop.modle

import java.io.Serializable

/** A spec combination of a goods with the server ids of its values. */
class ProductAttrInfo : JsonObject, Serializable {
    var firstAttrName: String? = null
    var firstAttrId: Int? = null
    var secondAttrName: String? = null
    var secondAttrId: Int? = null
    var thirdAttrName: String? = null
    var thirdAttrId: Int? = null
}
