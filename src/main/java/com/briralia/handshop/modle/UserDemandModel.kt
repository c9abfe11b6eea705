package com.briralia.handshop.modle

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A question of a customer-demand form: its control type, its options and the values picked or typed.
 */
class UserDemandModel : JsonObject, MultiItemEntity {
    var title: String? = null
    var controlType: Int = ControlType.SINGLE_TEXT.type
    @field:JsonProperty("isRequired")
    var isRequired: Int = 1
    var options: List<String> = arrayListOf()
    var optionsSel: MutableList<Int> = arrayListOf()
    var values: MutableList<String> = arrayListOf()

    @JsonIgnore
    override fun getItemType(): Int = controlType
}
