/*
 * Colour helpers built on the application context from MApplication. They resolve colour resource
 * ids, check and parse "#rgb" or "#rrggbb" strings with a resource fallback, turn "r,g,b" text
 * into a colour int, and format a colour int back to "#rrggbb" with alpha dropped.
 */
package com.briralia.handshop.utils

import android.content.Context
import android.graphics.Color
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.briralia.handshop.MApplication
import com.briralia.handshop.R

import java.util.regex.Pattern

object ColorUtil {

    @JvmStatic
    val themeColor: Int
        get() {
            // Resolves through getColor, so it needs the application instance to exist when first
            // read.
            return ColorUtil.getColor(R.color.theme_button_color)
        }

    @JvmStatic
    fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(MApplication.getInstance(), colorId)
    }

    fun checkColor(colorString: String): Boolean {
        if (TextUtils.isEmpty(colorString))
            return false
        // Only a "#" followed by exactly 6 or 3 hex digits matches, so 8-digit ARGB strings fail
        // the check.
        val regex = "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})$"
        val p = Pattern.compile(regex)
        val m = p.matcher(colorString)
        return m.matches()
    }

    fun parseColor(colorString: String, defColor: Int = R.color.transparent): Int {
        // On failure defColor is resolved through getColor, so it must be a colour resource id,
        // not a colour value.
        return if (!checkColor(colorString) || colorString[0] != '#')
            getColor(defColor)
        else if (colorString.length == 4) {
            //如果是 #rgb 就把每一位重复一次变成#rrggbb
            Color.parseColor("#" + colorString.substring(1).map { "$it$it" }.joinToString(""))
        } else {
            Color.parseColor(colorString)
        }

    }

    /**
     * 245,245,245
     */
    @JvmStatic
    fun rgb(rgbString: String): Int {
        // "245,245,245" gives Color.rgb(245, 245, 245). A count other than three returns white. A
        // part with spaces or letters makes toInt throw NumberFormatException.
        val data = rgbString.split(",")
        if (data.size == 3) {
            return Color.rgb(data[0].toInt(), data[1].toInt(), data[2].toInt())
        }
        return Color.WHITE
    }

    @JvmStatic
    fun toHexEncoding(color: Int): String {
        val stringBuffer = StringBuffer()
        var r: String
        var g: String
        var b: String
        // Integer.toHexString gives lowercase digits, and single digits are padded below, so
        // Color.rgb(10, 255, 0) becomes "#0aff00".
        r = Integer.toHexString(Color.red(color))
        g = Integer.toHexString(Color.green(color))
        b = Integer.toHexString(Color.blue(color))

        r = if (r.length == 1) "0$r" else r
        g = if (g.length == 1) "0$g" else g
        b = if (b.length == 1) "0$b" else b
        return stringBuffer.append("#").append(r).append(g).append(b).toString()
    }

}
