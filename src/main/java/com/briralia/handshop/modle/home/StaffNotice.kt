/*
 * Holds a staff notice as a type byte and a title; the constants below name the four type codes,
 * and an unset type defaults to 1, the task code.
 */
package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/**
 * 伙伴云提示信息
 */
data class StaffNotice(
    var type: Byte = 1,
    var title: String = ""
) : JsonObject {
    companion object {
        //1代办任务2通告3直播4活动提醒
        const val notice_type_task: Byte = 1          //代办任务
        const val notice_type_placard: Byte = 2       //通告
        const val notice_type_live: Byte = 3          //直播
        const val notice_type_activity: Byte = 4      //活动提醒
    }
}
