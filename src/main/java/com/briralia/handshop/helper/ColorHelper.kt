/*
 * Resolves two fixed color resources through MApplication.getAppColor; @JvmStatic lets Java call
 * getPrimaryColor() and getPrimaryTextColor() without naming Companion.
 */
package com.briralia.handshop.helper

import com.briralia.handshop.MApplication
import com.briralia.handshop.R

class ColorHelper {
    companion object {
        //主题色
        @JvmStatic
        fun getPrimaryColor(): Int {
            return MApplication.getAppColor(R.color.red_f0142d)
        }

        //主题文字色
        @JvmStatic
        fun getPrimaryTextColor(): Int {
            return MApplication.getAppColor(R.color.black_222222)
        }
    }
}
