package com.briralia.handshop.modle

/**
 * A choice in a list dialog: key (or numeric id) and the shown value, with an optional remark and
 * text colour resource (0 keeps the layout's colour).
 */
class KeyValue(@JvmField var key: String = "", var value: String? = null) : SelectItem {
    var id = 0
    var remark: String? = null
    var textColor = 0
    private var selected = false

    constructor(id: Int, value: String?) : this(id.toString(), value) {
        this.id = id
    }

    constructor(key: String, value: String?, selected: Boolean) : this(key, value) {
        this.selected = selected
    }

    constructor(key: String, value: String?, textColor: Int) : this(key, value) {
        this.textColor = textColor
    }

    override fun getTypeName(): String? = value

    override fun setSelect(select: Boolean) {
        selected = select
    }

    override fun isSelected(): Boolean = selected

    override fun isEnable(): Boolean = true

    override fun getItemType(): Int = 0
}
