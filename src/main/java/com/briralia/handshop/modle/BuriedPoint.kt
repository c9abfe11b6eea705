/*
 * Describes one tracking log record. Its table, device, version, timestamp, business type and org
 * id are read from Config, AppChannelConfig and AccountHelper when the object is built, and they
 * cannot be changed. The caller fills in the template, component, page and event fields
 * afterwards. EventType ties event_type to the three companion constants.
 */
package com.briralia.handshop.modle

import androidx.annotation.IntDef
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class BuriedPoint {
    val table_type: String = "app_data_log"
    val deviceType: String = "android"
    val appVersionCode: String = Config.versionName
    /**
     * Taken at construction, so each record carries the server time of its creation.
     */
    val date: Long = Config.serverTime()
    val business_type: Int = AppChannelConfig.businessType
    val org_id: Long = AccountHelper.getUser().orgId

    var template_id: Int? = null                    //模板id
    var component_id: String? = null                //组件id
    var delivery_channel: String? = Config.channelName      //投放渠道
    var event_type: Int? = null                     //事件类型(1:页面显示 2:页面离开 3:按钮点击)
    var ext_param: String? = null                   //扩展参数
    var page_id: String? = null                     //页面id
    var event_id: String? = null                    //事件id
    var event_param: String? = null                 //事件参数

    companion object {
        const val EVENT_TYPE_PAGE_RESUME = 1        //页面显示
        const val EVENT_TYPE_PAGE_PAUSE = 2         //页面离开
        const val EVENT_TYPE_BTN_CLICK = 3          //按钮点击
    }

    @IntDef(
        EVENT_TYPE_PAGE_RESUME,
        EVENT_TYPE_PAGE_PAUSE,
        EVENT_TYPE_BTN_CLICK
    )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class EventType

}
