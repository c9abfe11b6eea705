/*
 * A menu row with a name, an optional description, a count, an icon resource and a jump URL. Its
 * chainable setters return the item itself, so a row can be built in one expression. The type
 * given to a constructor or to setItemType is what getItemType reports.
 */
package com.briralia.handshop.modle

open class MenuItem() : SortItem() {

    @JvmField
    var name: CharSequence? = null

    @JvmField
    var desc: CharSequence? = null

    @JvmField
    var amount: Int = 0

    @JvmField
    var icon: Int = 0

    var jumpUrl: String = ""

    /**
     * Stays 0 unless a constructor or setItemType sets it.
     */
    private var menuItemType = 0

    constructor(name: CharSequence?, itemType: Int) : this() {
        this.name = name
        this.menuItemType = itemType
    }

    constructor(name: CharSequence?, amount: Int, itemType: Int) : this(name, itemType) {
        this.amount = amount
    }

    constructor(name: CharSequence?, amount: Int, itemType: Int, desc: CharSequence?) : this(name, amount, itemType) {
        this.desc = desc
    }

    fun getName(): CharSequence? = name

    fun getDesc(): CharSequence? = desc

    fun getAmount(): Int = amount

    fun getIcon(): Int = icon

    fun setName(name: CharSequence?): MenuItem = apply { this.name = name }

    fun setDesc(desc: CharSequence?): MenuItem = apply { this.desc = desc }

    fun setAmount(amount: Int): MenuItem = apply { this.amount = amount }

    fun setIcon(icon: Int): MenuItem = apply { this.icon = icon }

    fun setItemType(itemType: Int): MenuItem = apply { menuItemType = itemType }

    override fun getItemType(): Int = menuItemType

    /**
     * A styled name comes back as plain text; a null name gives null.
     */
    override fun getTypeName(): String? = name?.toString()
}
