/*
 * Holds one data overview entry. Its type takes one of the ten Short codes, 1 through 10, that are
 * named in the companion, and it comes with display text, a logo and a corner badge count. The two
 * Boolean flags carry explicit JsonProperty names so that Jackson keeps the is prefix in their
 * JSON keys.
 */
package com.briralia.handshop.modle.home

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject

/**
 * 数据概览
 */
class StaffDataOverview : JsonObject {
    companion object {
        /** 营销素材*/
        const val data_type_material: Short = 1
        /** 案例库*/
        const val data_type_case_library: Short = 2

        /** 佣金商品*/
        const val data_type_commission_goods: Short = 3

        /** 赋能资源活动*/
        const val data_type_activity: Short = 4

        /** 任务中心 */
        const val data_type_task_center: Short = 5

        /** 直播 */
        const val data_type_live: Short = 6

        /** 秒杀*/
        const val data_type_spike: Short = 7

        /**专属商品*/
        const val data_type_zhuli_goods: Short = 8

        /**电子卡券*/
        const val data_type_coupon: Short = 9

        /** 短视频*/
        const val data_type_video_breed: Short = 10
    }

    /**
     * Holds one of the data_type codes above; the default 0 matches none of them.
     */
    var type: Short = 0
    var name: String = ""
    var subTitle: String = ""
    var logo: String= ""
    var cornerMarkerCount:Int = 0

    /** 是否直播中 */
    @JsonProperty("isLiving")
    var isLiving: Boolean = false

    /** 活动是否进行中 */
    @JsonProperty("isActivityOngoing")
    var isActivityOngoing: Boolean = false
}
