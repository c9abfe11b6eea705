/*
 * Carries the integrated navigation bar settings (the tab list, how many tabs to use, and colour
 * options) and is Serializable so a fragment can pass it through a Bundle argument.
 */
package com.briralia.handshop.diy

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

data class DiyComprehensiveNavData(

        //标签文字
        var hollowButtonColor: String? = "",

        val navigationCount: Int? = 0,

        val navigations: List<Navigation>? = null,

        //开启自定义配色
        var openCustomColor: Int? = 1,

        //外层选中文字 例如:#f00
        var selectCategoryColor: String? = null,

        //选中下划线颜色
        var selectLineColor: String? = null,

        //实心按钮 例如:#f00
        var solidButtonColor: String? = null,

        //配色方案
        var solidButtonColorType: Int? = null,

        ) : JsonObject, Serializable {}
