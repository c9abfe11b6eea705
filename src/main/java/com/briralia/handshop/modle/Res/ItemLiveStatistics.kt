/*
 * A row model for an expandable, multi-type list adapter. getItemType picks the row layout, and
 * the expanded flag and sub-row list serve the IExpandable contract. The column and icon setters
 * return the row itself, so rows can be built by chaining calls.
 */
package com.briralia.handshop.modle.Res

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

/** One row of the live promotion form: up to five columns, an optional icon and sub rows. */
class ItemLiveStatistics : MultiItemEntity, IExpandable<ItemLiveStatistics> {
    private var type = 0
    private var expanded = false
    /**
     * getSubItems returns this same list, so whatever callers add to it becomes the row's
     * children.
     */
    private val subItems = mutableListOf<ItemLiveStatistics>()
    @set:JvmName("putColumn0") var column0: CharSequence? = null
    @set:JvmName("putColumn1") var column1: CharSequence? = null
    @set:JvmName("putColumn2") var column2: CharSequence? = null
    @set:JvmName("putColumn3") var column3: CharSequence? = null
    @set:JvmName("putColumn4") var column4: CharSequence? = null
    @set:JvmName("putIconUrl") var iconUrl: String? = null

    /**
     * The JVM name is changed because this getter would otherwise have the same signature as the
     * isExpanded() override.
     */
    val isExpanded: Boolean @JvmName("isExpandedValue") get() = expanded

    override fun getItemType(): Int = type
    override fun isExpanded(): Boolean = expanded
    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
    override fun getSubItems(): MutableList<ItemLiveStatistics> = subItems
    /**
     * Every row reports level 0, sub rows included.
     */
    override fun getLevel(): Int = 0

    /**
     * The type stays 0 until it is set here.
     */
    fun setItemType(type: Int) = apply { this.type = type }
    fun setColumn0(column: CharSequence?) = apply { column0 = column }
    fun setColumn1(column: CharSequence?) = apply { column1 = column }
    fun setColumn2(column: CharSequence?) = apply { column2 = column }
    fun setColumn3(column: CharSequence?) = apply { column3 = column }
    fun setColumn4(column: CharSequence?) = apply { column4 = column }
    fun setIconUrl(url: String?) = apply { iconUrl = url }
}
