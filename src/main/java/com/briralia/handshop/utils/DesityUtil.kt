/*
 * Converts between dp, sp and pixels with the display metrics. The methods that return pixels add
 * 0.5 before truncating, so results round to the nearest pixel.
 */
package com.briralia.handshop.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.briralia.handshop.MApplication

object DesityUtil {
    @JvmStatic
    fun getDpValue(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    /**
     * For example, 1.5 dp at density 3 gives 4.5 + 0.5, so 5 px.
     */
    @JvmStatic
    fun dip2px(dp: Float): Int = (getDpValue(dp) + 0.5f).toInt()

    @JvmStatic
    fun dip2px(dp: Int): Int = dip2px(dp.toFloat())

    /**
     * Uses the given context's metrics, or the application context's when it is null, unlike the
     * system metrics used by dip2px.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, (context ?: MApplication.getContext()).resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun sp2px(sp: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun getWindowPoint(windowManager: WindowManager): Point {
        val point = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(point)
        return point
    }

    /**
     * Example: 90 px at density 3 gives 30 dp.
     */
    @JvmStatic
    fun px2dp(context: Context, px: Float): Int = (px / context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun px2dp(context: Context, px: Int): Int = px2dp(context, px.toFloat())

    @JvmStatic
    fun getScreenPix(context: Context): DisplayMetrics = context.resources.displayMetrics
}
