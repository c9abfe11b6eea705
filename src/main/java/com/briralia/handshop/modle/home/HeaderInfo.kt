/*
 * Holds the home page header settings read as a JsonObject: brand, colors, data overview entries,
 * icon and button menu items, hide flags and layout values. The companion lists integer codes for
 * styles and background color modes.
 */
package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

class HeaderInfo: JsonObject {
    var brand: Brand?=null
    var backGroundColor = ""
    var backColorType = 1
    var dataBanColor = ""
    var dataShowSetUp : MutableList<DataOverview> = mutableListOf()
    var appIcon: List<JumpMenuItem> = emptyList()
    var appButton: List<JumpMenuItem> = emptyList()
    var appIconHide = 1
    var vipHide = 1
    var dataBanColorType: Int = 1
    var xcxShopManager: Int=1
    var rowIconCount = 4
    /**
     * 老样式
     */
    companion object{
        const val style_default = 1
        const val style_red_alien = 2
        const val style_brown = 3
        const val style_four = 4
        const val style_five = 5
        const val bg_color_style_single = 1
        const val bg_color_style_vertical = 2
        const val bg_color_style_horizontal = 3
        const val bg_color_style_diagonal = 4
    }

    /**
     * Starts at 0, which matches none of the style_ codes, so a header differs from style_default
     * until a value is set.
     */
    var style: Int = 0
    var allBkColor: String? = null
    /**
     * 新样式
     */
    var headImgAndShopInfo = 0
    var topMargin = 0
}
