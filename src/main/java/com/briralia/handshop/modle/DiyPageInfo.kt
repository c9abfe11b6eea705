/*
 * Holds one DIY page record that Jackson reads and writes, and turns its numeric pageType into a
 * display label and two category flags by comparing it against DiyPageType codes. The companion
 * keeps the mini-program page paths as constants.
 */
package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import java.io.Serializable

/**
 * Unknown JSON fields are skipped instead of failing the parse, and null or empty values such as
 * the default "" name and url are left out on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class DiyPageInfo(var orgInfo: OrgInfo? = null,
                       var id: String? = null,
                       var name: String? = "", //页面名称
                       var pageType: Int? = 0, //页面类型
                       var createTime:Long? = 0,
                       var updateTime:Long? = 0,
                       var orgId:Long? = 0,
                       var url:String?="", //h5页面链接
                       var linkKey: String = "",
                       var imgUrl:String= "https://static.shop.example/app/images/img_create_url_page_default.png"): JsonObject,
    Serializable {

    val pageTypeName: String
        get() {
            // INDEX and CUSTOMIZE share one label, and a null or unmatched pageType falls through
            // to the empty string.
            return when {
                pageType == DiyPageType.INDEX.type || pageType == DiyPageType.CUSTOMIZE.type -> "小程序页面"
                pageType == DiyPageType.MICROPAGE.type -> "广告微页面"
                pageType == DiyPageType.LANDING_PAGE.type -> "广告落地页"
                pageType == DiyPageType.CUSTOM_H5_PAGE.type -> "自定义H5页面"
                else->""
            }
        }

    val isXcxPage: Boolean
        get() {
            // LANDING_PAGE counts here even though its label is the advertising landing page,
            // while MICROPAGE does not count.
            return pageType == DiyPageType.INDEX.type || pageType == DiyPageType.CUSTOMIZE.type || pageType == DiyPageType.LANDING_PAGE.type
        }

    val isH5Page: Boolean
        get() {
            // Only CUSTOM_H5_PAGE is true here, so a null pageType gives false.
            return pageType == DiyPageType.CUSTOM_H5_PAGE.type
        }
    companion object {

        //小程序首页
        const val PAGE_HOME = "subPackages/cloud/levelPage/customPage"

        //自定义H5页面
        const val PAGE_H5 = "subPackages/cloud/webview/webview_new"

        //广告弹窗
        const val PAGE_ACTIVITY = "subPackages/cloud/dynamic/launchLandPage"

        //积分中心
        const val PAGE_COUPON = "subPackages/cloud/coupon/couponWxPage"
    }
}
