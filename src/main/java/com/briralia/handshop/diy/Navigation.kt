package com.briralia.handshop.diy

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * 自定义tab对应的原始数据
 * */
data class Navigation(
    val displayStyleType: Int? = null,    //显示风格 1:除成长内容以外；2:成长内容
    val name: String? = null,  // 名称
    val pointContentId: Long? = null,    //页面Id
    val pointContentType: Int? = null,    //1商品  2素材
    val pointOrgId: Long? = null,    //组织ID
    val pointWhiteCategoryId: Long? = null,    //白名单详情
    val pointWhiteCategoryType: Int? = null,   //上下架类型
    val pointWhiteGroupId: Long? = null,    //白名单组
    val sourceType: Int? = null,     //来源类型 1我的创投 2组织
) : JsonObject, Serializable {

    /**
     * These codes are compared with pointContentType and sourceType.
     */
    companion object {
        const val CONTENT_TYPE_PRODUCT = 1     //内容类型  商品
        const val CONTENT_TYPE_MATERIAL = 2    //内容类型  素材

        /**
         * This value is not listed in the sourceType field comment, and creatFra treats it like
         * SOURCE_TYPE_MY.
         */
        const val SOURCE_TYPE_MODEL = 3 // 自定义模块
        const val SOURCE_TYPE_MY = 1    //来源类型 我的创投
        const val SOURCE_TYPE_ORG = 2   //来源类型 组织
    }
}
