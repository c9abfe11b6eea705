package com.briralia.handshop.utils

import android.widget.ImageView
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object ImageProxy {

    /** Relative paths get Config.ossBaseUrl in front; scheme-less "//host" URLs get https. */
    @JvmStatic
    fun makeHttpUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return when {
            url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                    || url.startsWith("content:") || url.startsWith("/storage") -> url
            url.startsWith("//") -> "https:$url"
            else -> (Config.ossBaseUrl ?: "").trimEnd('/') + "/" + url.trimStart('/')
        }
    }

    /** OSS thumbnail of [url] filled to [width] x [height] dp. */
    @JvmStatic
    @JvmOverloads
    fun getOssTumbnailUrl(url: String?, width: Int, height: Int = width): String {
        val full = makeHttpUrl(url)
        if (full.isEmpty() || width <= 0 || full.contains("x-oss-process") || !full.startsWith("http")) return full
        val w = DesityUtil.dip2px(width)
        val h = DesityUtil.dip2px(if (height > 0) height else width)
        return full + (if (full.contains('?')) "&" else "?") + "x-oss-process=image/resize,m_fill,w_$w,h_$h"
    }

    @JvmStatic
    fun load(url: String?, imageView: ImageView, defIcon: Int) {
        Glide.with(imageView).load(makeHttpUrl(url)).placeholder(defIcon).error(defIcon).into(imageView)
    }

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) {
        load(url, imageView, R.drawable.ic_default_color)
    }

    @JvmStatic
    fun loadOssTumbnail(url: String?, imageView: ImageView, size: Int) {
        loadOssTumbnail(url, imageView, intArrayOf(size, size), R.drawable.ic_default_color)
    }

    @JvmStatic
    @JvmOverloads
    fun loadOssTumbnail(url: String?, imageView: ImageView, sizes: IntArray, defIcon: Int, radius: Float = 0f) {
        val request = Glide.with(imageView).load(getOssTumbnailUrl(url, sizes[0], sizes.getOrElse(1) { sizes[0] }))
            .placeholder(defIcon).error(defIcon)
        if (radius > 0) request.transform(CenterCrop(), RoundedCorners(DesityUtil.dip2px(radius))).into(imageView)
        else request.into(imageView)
    }
}
