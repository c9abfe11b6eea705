package com.briralia.fdtx.bean

import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

/** A spec combination; [attributeValue] is its values joined by commas in spec order. */
open class SkuEntity(var attributes: List<SkuAttribute> = mutableListOf()) : Serializable {
    val attributeValue: String
        @JsonIgnore get() = attributes.joinToString(",") { it.value }
}
