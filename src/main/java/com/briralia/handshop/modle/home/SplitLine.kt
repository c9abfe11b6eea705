/*
 * Holds a divider's style code and height. The companion names each style code, including 5 for a
 * white line, which the spacingStyle comment's list of 1 to 4 leaves out.
 */
package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

class SplitLine : JsonObject {
    /** ⻛格标识（1：细 + 粗，2：细⻓，3：虚线，4：灰⾊粗条） */
    var spacingStyle: Int = 0

    /** ⾼度 */
    var spacing: Int = 0

    companion object {
        const val LINE_STYLE_THIN_THICK = 1
        const val LINE_STYLE_DIVIDER_LONG = 2       //分割线细长
        const val LINE_STYLE_DIVIDER_SHORT = 3      //分割线短
        const val LINE_STYLE_GRAY_THICK = 4         //灰色粗线
        const val LINE_STYLE_WHITE = 5         //白色
    }
}
