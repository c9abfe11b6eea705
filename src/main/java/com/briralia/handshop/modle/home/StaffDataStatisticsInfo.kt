/*
 * Bundles the setup of a data statistics block: date filters, entries to show, grid size and
 * colours. With the defaults it shows four columns and a #ffffff border of colour type 1.
 */
package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

class StaffDataStatisticsInfo(
    /** 日期筛选项 */
    var dateList: List<Int> = mutableListOf(),
    val dataShowSetUp: MutableList<DataOverview> = mutableListOf(),
    /**获取行数 */
    val rowCount: Int = 0,
    /**获取列数 */
    val rowIconCount: Int = 4,
    /**
     * 数据模块边框颜色类型
     * 1:默认颜色
     * 2.自定义色
     * 3.透明
     */
    val dataBanColorType:Int = 1,
    /**
     * 数据模块边框颜色
     * 默认#ffffff
     */
    val dataBanColor:String = "#ffffff",
    /** 门店计划同步按钮背景色 */
    val buttonBackgroundColor:String = "",
    /** 是否显示门店信息*/
    val headImgAndShopInfo:Int = 1
) : JsonObject
