package com.briralia.handshop.modle

import com.briralia.handshop.utils.DataUtil
import java.io.Serializable

/**
 * How a DIY page lists its content: supply filters, layout style and the good-shop section.
 */
class DiyDisplayInfo : JsonObject, Serializable, Cloneable {
    var checkPointId: Long = 0
    var showCategory: Int? = null
    var showCategoryId: Long? = null
    var supplyType: Int? = null
    var supplyModel: Int? = null
    var materialTypeId: Long? = null
    var materialTypeIds: MutableList<Long>? = null
    var supportFormat: MutableList<Int>? = null
    var showSort = false
    var layoutStyles = 0
    var goodShopEnable = false
    var goodShopDiyData: GoodShopDiyData? = null
    var relationType: Int? = null
    /** TAB_TYPE_CUSTOM keeps only the configured material type as the one tab. */
    var tabManage: Int = 0
    var typeName: String = ""
    /** 2 hides the organisation info header. */
    var showInfo: Int = 0
    /** Configured tabs, matched against the server's tabs by material type. */
    var stylesArr: ArrayList<MomentTypeInfo>? = null

    var showCategoryName: String = ""

    /** The block shows one configured category (showCategoryId) instead of all. */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    val isCustomCategory: Boolean
        get() = showCategoryId.let { it != null && it != 0L }

    /** Content of the white-list group (relationType 6). */
    @get:com.fasterxml.jackson.annotation.JsonIgnore
    val isWhiteGroup: Boolean
        get() = DataUtil.equals(relationType, 6)

    public override fun clone(): Any = super.clone()

    companion object {
        const val TAB_TYPE_CUSTOM = 2
    }
}
