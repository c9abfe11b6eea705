package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import com.briralia.handshop.R
import com.briralia.handshop.utils.ImageProxy
import com.qmuiteam.qmui.widget.QMUIRadiusImageView

/** QMUIRadiusImageView that loads its image by URL. */
class RadiusImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QMUIRadiusImageView(context, attrs, defStyleAttr) {

    /** Loads [url]; with [w] (dp) set, a w x h OSS thumbnail is loaded instead of the full image. */
    fun loadImage(url: String?, w: Int = 0, h: Int = w) {
        if (w > 0) ImageProxy.loadOssTumbnail(url, this, intArrayOf(w, h), R.drawable.ic_default_color)
        else ImageProxy.load(url, this, R.drawable.ic_default_color)
    }
}
