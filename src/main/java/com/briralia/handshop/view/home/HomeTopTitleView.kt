/*
 * Builds the home page top bar with a brand logo, a scan button and a status-bar strip, and keeps
 * all three in step with one background color scheme. The scheme comes from the brand at
 * construction; if the brand gives none, setStyleByHeaderInfo picks it from header info. Each path
 * first stores statusColor, endColor and mOrientation. It then paints the bar through the
 * overridden setNormalColor or setStartEndColor, which also swap the scan icon. Finally it calls
 * resetStatusColor to copy the same state onto the strip and choose light or dark system icons.
 */
package com.briralia.handshop.view.home

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.activity.ZxingCaptureAct
import com.briralia.handshop.ext.colorIsLight
import com.briralia.handshop.ext.color
import com.briralia.handshop.ext.getColorOrientation
import com.briralia.handshop.ext.getEndColor
import com.briralia.handshop.ext.getStartColor
import com.briralia.handshop.ext.isSolidColor
import com.briralia.handshop.ext.toIntColor
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.home.Brand
import com.briralia.handshop.modle.home.HeaderInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.getActivity
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.view.CustomBgLinearLayout
import kotlinx.android.synthetic.main.view_home_top_title.view.*

class HomeTopTitleView(val activity: FragmentActivity, val brand: Brand) :
    CustomBgLinearLayout(activity) {

    var endColor = 0
    var statusColor = ColorUtil.getColor(R.color.white)
    // Null means a solid color; non-null means a gradient from statusColor to endColor.
    var mOrientation: GradientDrawable.Orientation? = null

    init {
        id = R.id.homeTopTitleView
        LayoutInflater.from(activity).inflate(R.layout.view_home_top_title, this, true)

        var lp = statusBar.layoutParams
        // The strip matches the system status bar height so the bar's own content sits below it.
        lp.height = StatusBarUtil.getStatusBarHeight(activity)

        setBrand(brand.imgUrl, R.drawable.bizanlogo_white)
        btnScan.visibility = brand.showScan.isTrue().getVisible()
        // A brand color wins over header info: setStyleByHeaderInfo returns early whenever this is
        // set.
        if (brand.backgroundColor != null) {
            if (isSolidColor(brand.backgroundColorType)) {
                statusColor = brand.backgroundColor!!.toIntColor(Color.WHITE)
                setNormalColor(statusColor)
            } else {
                mOrientation = getColorOrientation(brand.backgroundColorType)
                statusColor = getStartColor(brand.backgroundColor).color()
                endColor = getEndColor(brand.backgroundColor).color()

                setOrientation(mOrientation)
                setStartEndColor(statusColor, endColor)
            }
        }
        // Runs even without a brand color, so the strip starts with the default white statusColor.
        resetStatusColor()

        btnScan.setOnClickListener {
            ZxingCaptureAct.scanQrCode(activity)
                .`as`(HttpApiService.autoDisposable(activity.lifecycle))
                .subscribe()
        }
    }

    fun setStyleByHeaderInfo(headerInfo: HeaderInfo) {
        if (brand.backgroundColor != null) {
            return
        }
        // customColor stays null when the header's color fails checkColor, letting each style fall
        // back to its own default.
        val customColor =
            if (ColorUtil.checkColor(headerInfo.backGroundColor)) Color.parseColor(headerInfo.backGroundColor) else null

        when (headerInfo.style) {
            2 -> {
                // Clearing the orientation makes resetStatusColor paint the strip solid; otherwise
                // a gradient orientation left by an earlier call would remain.
                mOrientation = null
                statusColor = customColor ?: ColorUtil.getColor(R.color.brown_613E36)
                setNormalColor(statusColor)
            }
            3 -> {
                mOrientation = null
                statusColor = customColor ?: ColorUtil.getColor(R.color.red_e24d4d)
                setNormalColor(statusColor)
            }
            5 -> {
                if (isSolidColor(headerInfo.backColorType)) {
                    mOrientation = null
                    statusColor = customColor ?: ColorUtil.getColor(R.color.white)
                    setNormalColor(statusColor)
                } else {
                    mOrientation = getColorOrientation(headerInfo.backColorType)
                    // The gradient branch ignores customColor and takes both ends from
                    // backGroundColor.
                    statusColor = getStartColor(headerInfo.backGroundColor).color()
                    endColor = getEndColor(headerInfo.backGroundColor).color()

                    setOrientation(mOrientation)
                    setStartEndColor(statusColor, endColor)
                }
            }
            else -> {
                mOrientation = null
                statusColor = customColor ?: ColorUtil.getColor(R.color.white)
                setNormalColor(statusColor)
            }

        }
        resetStatusColor()
    }

    override fun setNormalColor(normalColor: Int) {
        super.setNormalColor(normalColor)
        setScanIcon(normalColor)
    }

    override fun setStartEndColor(startColor: Int, endColor: Int) {
        super.setStartEndColor(startColor, endColor)
        // For gradients the icon contrast is judged against the end color, not the start.
        setScanIcon(endColor)
    }

    private fun setScanIcon(mainColor: Int) {
        // A light background gets the black icon so it stays visible.
        if (colorIsLight(mainColor)) {
            btnScan.setImageResource(R.drawable.scan_black)
        } else {
            btnScan.setImageResource(R.drawable.scan_white)
        }
    }

    /**
     * 更新状态栏颜色
     */
    fun resetStatusColor() {
        if (mOrientation == null) {
            statusBar.setNormalColor(statusColor)
        } else {
            statusBar.setOrientation(mOrientation)
            statusBar.setStartColor(statusColor)
            statusBar.setEndColor(endColor)
        }
        statusBar.redraw()
        // Status-bar mode follows statusColor alone, which for a gradient is the start color; e.g.
        // white has luminance 1.0 and selects light mode.
        if (ColorUtils.calculateLuminance(statusColor) >= 0.5) {
            StatusBarUtil.setLightMode(getActivity)
        } else {
            StatusBarUtil.setDarkMode(getActivity)
        }
    }


    private fun setBrand(brand: String, defaultImg: Int) {
        // An empty URL shows the bundled default logo instead of loading an image.
        if (TextUtils.isEmpty(brand)) {
            ivIcon.setImageResource(defaultImg)
        } else {
            ImageProxy.with(activity)
                .load(brand).into(ivIcon)
        }
    }


}
