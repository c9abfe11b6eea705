/*
 * Holds display settings for a shop: button labels and enable types for the list page and the
 * friend-circle (square) layout, price field names, shop type and several feature switches. All
 * properties are mutable and have defaults, so an instance built with no arguments is complete.
 */
package com.briralia.handshop.modle

import java.io.Serializable

/**
 * The nullable Int switches default to 1 or 2 but can still be set to null, so readers must handle
 * null apart from the default value.
 */
data class GlobleDisplayInfo(
    var forwardButtonText: String = "",

    /**
     * 列表页按钮名称
     */
    var listUpButtonName: String = "",
    var listBuyButtonName: String = "",
    var listAskButtonName: String = "",

    /**
     * 朋友圈按钮名称
     */
    var squareUpButtonName: String = "",
    var squareBuyButtonName: String = "",
    var squareAskButtonName: String = "",

    /**
     * 朋友圈按钮启用类型，默认 1
     */
    var squareLayoutButtonEnableType: Int = 1,

    /**
     * 列表页按钮启用类型，默认 1
     */
    var listLayoutButtonEnableType: Int = 1,

    /**
     * 价格字段显示的名称
     */
    var originalPriceName: String = "原价",
    var retailPriceName: String = "零售价",
    var purchasePriceName: String = "进货价",

    /**
     * 店铺类型
     */
    var type: Int = 0,
    /**
     * 是否展示商品分布数据，1是
     */
    var showProductDistributionData: Int? = 1,
    /**
     * 是否启用复制朋友圈功能，1是
     */
    var enableCopyFriendCircle: Int? = 1,
    /**
     * 复制朋友圈按钮名称
     */
    var friendCircleCopyButtonText: String? = null,

    /**
     * 详情页中转按钮名称
     */
    var detailTransferButtonName: String? = null,

    /**
     * 中转按钮功能，默认 2
     */
    var transferButtonFunction: Int? = 2,
) : JsonObject, Serializable{

    /**
     * Button type codes 1 and 2; no property of this class reads them itself.
     */
    companion object{

        /**
         * 同步按钮
         */
        const val BTN_TYPE_SYNC = 1

        /**
         * 代销按钮
         */
        const val BTN_TYPE_SALE = 2

    }
}
