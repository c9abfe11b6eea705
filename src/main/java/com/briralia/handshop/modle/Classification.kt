/*
 * A selectable category with an id and a name. The selection flag is kept out of JSON, so it lives
 * only in memory.
 */
package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonIgnore

class Classification() : JsonObject, SelectItem {
    var id: Long = 0
    var name: String? = null

    @JsonIgnore
    private var selected = false

    constructor(id: Long, name: String?) : this() {
        this.id = id
        this.name = name
    }

    override fun getTypeName(): String? = name

    override fun setSelect(select: Boolean) {
        selected = select
    }

    override fun isSelected(): Boolean = selected

    /**
     * Every category can be chosen, and all of them share item type 0.
     */
    override fun isEnable(): Boolean = true

    override fun getItemType(): Int = 0
}
