package com.briralia.handshop.modle

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One workbench function: type picks the screen StaffWorkbenchHelper opens, module the group it is
 * listed under (ordered by sort). imgResId is a local icon; 0 means the remote logo is shown.
 */
class WorkbenchFunInfo() : JsonObject, MultiItemEntity {
    var type: Int = 0
    @JsonIgnore
    var imgResId: Int = 0
    var name: String? = null
    var logo: String? = null
    var materialTypeId: Long? = null
    var module: Int = 0
    var moduleName: String? = null
    var sort: Int = 0
    @field:JsonProperty("isOftenUse")
    var isOftenUse: Int? = null

    constructor(type: Int, imgResId: Int, name: String, materialTypeId: Long? = null) : this() {
        this.type = type
        this.imgResId = imgResId
        this.name = name
        this.materialTypeId = materialTypeId
    }

    fun getGroupName(): String? = moduleName

    @JsonIgnore
    override fun getItemType(): Int = 1
}

/**
 * Group header of the workbench function list.
 */
class WorkBenchFunHeaderInfo(val module: Int, val name: String?, val sort: Int) : MultiItemEntity {
    override fun getItemType(): Int = 2
}
