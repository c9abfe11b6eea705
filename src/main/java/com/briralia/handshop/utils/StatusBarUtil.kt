package com.briralia.handshop.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {
    /** Whether the status bar currently uses dark icons (light mode). */
    @JvmStatic
    var isLightMode = false
        private set

    @JvmStatic
    fun setColor(activity: Activity?, color: Int) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /** Dark status bar icons, for light backgrounds. */
    @JvmStatic
    fun setLightMode(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        isLightMode = true
    }

    /** Light status bar icons, for dark backgrounds. */
    @JvmStatic
    fun setDarkMode(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        isLightMode = false
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = context?.let { ViewUtils.getStatusBarHeight(it) } ?: 0

    /** Fully transparent status bar with the content drawn under it. */
    @JvmStatic
    fun setTransparent(activity: Activity?) {
        setTranslucentForImageViewInFragment(activity, 0, null)
    }

    /** Transparent status bar over the window content, without offsetting any view. */
    @JvmStatic
    fun setTransparentForWindow(activity: Activity?) {
        setTranslucentForImageViewInFragment(activity, 0, null)
    }

    /** Content drawn under a transparent status bar. */
    @JvmStatic
    fun setTransparentForImageView(activity: Activity?, needOffsetView: View?) {
        setTranslucentForImageViewInFragment(activity, 0, needOffsetView)
    }

    @JvmStatic
    fun setTranslucentForImageViewInFragment(activity: Activity?, statusBarAlpha: Int, needOffsetView: View?) {
        val window = activity?.window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.argb(statusBarAlpha, 0, 0, 0)
        needOffsetView?.let {
            val top = ViewUtils.getStatusBarHeight(activity)
            it.setPadding(it.paddingLeft, it.paddingTop + top, it.paddingRight, it.paddingBottom)
        }
    }
}
