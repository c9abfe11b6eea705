/*
 * Restyles views by changing the GradientDrawable already set as their background, and builds new
 * rounded solid-color drawables or square-sized drawables from resources. Colors left null fall
 * back to the app's transparent color.
 */
package com.briralia.handshop.helper

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getDp
import kotlin.jvm.JvmStatic

object DrawableHelper {

    /**
     * Function description: 动态修改TextView的属性，未传入的颜色使用透明色
     *
     * @param view     需要修改的TextView
     * @param textColor  字体的颜色
     * @param bgColor  背景色
     * @param strokeColor 边框颜色
     * @param strokeW  边框宽度(dp)
     */
    @JvmStatic
    fun updateTextView(view: TextView, textColor: Int? = null, bgColor: Int? = null, strokeColor: Int? = null, strokeW: Float? = null) {
        // The background must already be a GradientDrawable, or the cast below throws
        // ClassCastException.
        val transparent = MApplication.getAppColor(R.color.transparent)
        (view.background as GradientDrawable).apply {
            // A null strokeW sets width 0, which clears any existing border.
            setStroke(strokeW?.let { DesityUtil.dip2px(it) } ?: 0, strokeColor ?: transparent)
            setColor(bgColor ?: transparent)
        }
        // A null textColor makes the text invisible rather than keeping its current color.
        view.setTextColor(textColor ?: transparent)

    }
    @JvmStatic
    fun updateTextView(view: TextView, textColor: Int, bgColor: Int) {
        // Passes no stroke, so any border already on the view is cleared.
        return updateTextView(view, textColor, bgColor, null, null)
    }


    fun updateBg(
            view: View,
            bgColor: Int?,
            strokeColor: Int?,
            strokeW: Float? = null
    ) {
        val transparent = MApplication.getAppColor(R.color.transparent)
        (view.background as GradientDrawable).apply {
            // Unlike updateTextView, a null strokeW leaves the existing border as it is, and
            // strokeColor is then ignored.
            strokeW?.let { setStroke(DesityUtil.dip2px(it), strokeColor ?: transparent) }
            setColor(bgColor ?: transparent)
        }
    }

    /**
     * 生成图层
     */
    @JvmStatic
    fun createDraOfString(color: String, raidusDp: Float): Drawable {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return createDra(Color.parseColor(color), raidusDp)
    }

    @JvmStatic
    fun createDraOfId(colorId: Int, raidusDp: Float): Drawable {
        return createDra(ColorUtil.getColor(colorId), raidusDp)
    }

    fun createDra(color: Int, radiusDp: Float): Drawable {
        return GradientDrawable().apply {
            setColor(ColorStateList.valueOf(color))
            // The radius is converted from dp to pixels.
            cornerRadius = radiusDp.getDp().toFloat()
        }
    }

    /**
     * 通过资源id获取测量过的drawable
     */
    fun obtainSizeDra(sizeDp: Int, draId: Int): Drawable {
        return ViewUtils.getDrawable(MApplication.getInstance().topAct, draId).apply {
            val dip2px = DesityUtil.dip2px(sizeDp)
            // The drawable is sized as a square of sizeDp, converted to pixels, starting at the
            // top-left origin.
            setBounds(0, 0, dip2px, dip2px)
        }
    }


}
