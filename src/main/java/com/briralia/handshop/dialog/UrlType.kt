/*
 * Pairs each link target kind with a tab label and a type code from 1 to 4.
 */
package com.briralia.handshop.dialog

enum class UrlType(var tabName: String, var type: Int) {
    // 商品
    TYPE_PRODUCT("商品", 1),

    // 活动
    TYPE_ACTIVITY("活动", 2),

    // 自定义页面
    TYPE_CUSTOM_PAGE("自定义页面", 3),

    // 直播
    TYPE_LIVE("直播", 4)
}
