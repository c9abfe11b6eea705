/*
 * Represents one menu entry for home navigation lists: image, titles, colors, layout values, a
 * Jump target and anchor points on the image. It implements MultiItemEntity, so a list adapter
 * picks the layout from _itemType, which the secondary constructor sets to one of the companion
 * codes. anchorClick turns a tap into the first matching anchor's jump.
 */
package com.briralia.handshop.modle.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject

open class JumpMenuItem() : JsonObject, MultiItemEntity {

    /**
     * The no-arg constructor leaves the type at 0, which matches no companion code, so adapters
     * need this constructor or a later assignment.
     */
    constructor(itemType: Int) : this() {
        this._itemType = itemType
    }

    var _itemType = 0
    override fun getItemType(): Int = _itemType

    var imgUrl = ""
    var title = ""
    var subTitle = ""
    var titleColor = ""
    var subTitleColor = ""
    var idx = ""
    var backGroundColor = ""
    var proportion = "1"
    var imgSpacing = 1
    var fontSize = 28
    var isShadow = 0
    var anchorPointList = arrayListOf<AnchorPoint>()
    var jump = Jump()
    var titleStyle = 0

    /**
     * Pins the JSON key to isHide whatever name the getter would otherwise produce.
     */
    @JsonProperty("isHide")
    var isHide: Int = 1
    var cornerMark = ""

    /**
     * 是否命中锚点跳转
     */
    fun anchorClick(x: Float, y: Float, w: Int, h: Int): Jump? {
        // Anchors are checked in list order and the first non-null jump wins, so overlapping
        // anchors resolve to the earliest one, and an empty list gives null.
        anchorPointList.forEach {
            val j = it.getJump(x, y, w, h)
            if (j != null) return j
        }
        return null
    }

    companion object {

        /**
         * 图标导航功能item
         */
        const val item_icon_navigation = 1

        /**
         * 水平滚动的功能导航
         */
        const val item_fun_navigation = 2

        /**
         * 有实况转播的功能导航
         */
        const val item_fun_live_navigation = 3

        /**
         * 最多能支持4个图标
         */
        const val item_fun_navigation_max = 4

        /**
         * 图片矩阵导航图片
         */
        const val item_img_martrix_navigation = 5

        /**
         * 其他功能 （会议记录、直播看展、AI革命）
         */
        const val item_more_fun_list_style1 = 6

        /**
         * 更多功能
         */
        const val item_more_fun_list_style2 = 7

        /**
         * 没有实况转播的功能导航
         */
        const val item_fun_live_navigation_style2 = 8

        /**
         * 没有直播间，只有一个介绍
         */
        const val item_fun_navigation_style2 = 9

        /**
         * 悬浮按钮
         */
        const val item_float_button = 10

        /**
         * 自定义图标
         */
        const val item_app_icon_setting = 11
    }
}
