package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

/** A coupon that can be picked as a reward; amount in fen. Equal when the id is. */
class CouponInfo : JsonObject, Serializable, SelectItem {
    var id = 0L
    var name: String? = null
    var amount = 0L

    @field:JsonIgnore
    @get:JvmName("selectValue")
    @set:JvmName("selectValue")
    var select = false

    override fun setSelect(select: Boolean) {
        this.select = select
    }

    @JsonIgnore
    override fun isSelected() = select

    @JsonIgnore
    override fun getTypeName() = name

    @JsonIgnore
    override fun isEnable() = true

    @JsonIgnore
    override fun getItemType() = 0

    override fun equals(other: Any?) = other is CouponInfo && other.id == id

    override fun hashCode() = id.hashCode()
}
