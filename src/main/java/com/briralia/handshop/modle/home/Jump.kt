/*
 * Describes a navigation target as a serializable JsonObject: a type code, url, ids, category,
 * display fields and a corner marker count. The companion lists the type codes, and
 * createNativeJump builds a target from a url alone.
 */
package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

import java.io.Serializable

class Jump : JsonObject, Serializable {
    companion object {
        /**
         * 跳转到应用页面
         */
        const val type_app_page = 1

        /**
         * 跳转到h5页面
         */
        const val type_h5_page = 2

        /**
         * 跳转到店铺页面
         */
        const val type_shop_page = 3

        /**
         * 跳转到自定义页面
         */
        const val type_diy_page = 4

        /**
         * 私域好友朋友圈
         */
        const val type_supplier_moment = 7

        /**
         * 微群
         */
        const val type_while_group_list = 6

        /**
         * 模块营销页面
         */
        const val type_module_entry_application = 8

        /**
         * AI直播
         */
        const val type_ai_live = 9

        /**
         * Sets relationType to 1, the same value as type_app_page, and leaves every other field at
         * its default.
         */
        fun createNativeJump(url: String) =
            Jump().apply {
                this.url = url
                this.relationType = 1
            }
    }

    /**
     * Declared as val with an empty default, so Kotlin code can't assign it after construction.
     */
    val name = ""
    var categoryId = 0
    var categoryName = ""
    var relationType = 0
    var url = ""
    var id: Int = 0
    var showStyle: Int = 0
    var materialTypeId: Long? = null
    var total: Int = 0
    var cornerMarkerCount = ""                  //角标数量
}
