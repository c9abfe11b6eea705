package com.briralia.handshop.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.briralia.handshop.MApplication
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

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
    fun load(url: String?, imageView: ImageView?, defIcon: Int) {
        imageView ?: return
        Glide.with(imageView).load(makeHttpUrl(url)).placeholder(defIcon).error(defIcon).into(imageView)
    }

    /** OSS thumbnail of [sizes] dp with corners of [radius] dp. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView?, sizes: IntArray, defIcon: Int, radius: Float) =
        loadOssTumbnail(url, imageView, sizes, defIcon, radius)

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?) {
        load(url, imageView, R.drawable.ic_default_color)
    }

    @JvmStatic
    fun loadOssTumbnail(url: String?, imageView: ImageView?, size: Int) {
        loadOssTumbnail(url, imageView, intArrayOf(size, size), R.drawable.ic_default_color)
    }

    @JvmStatic
    @JvmOverloads
    fun loadOssTumbnail(url: String?, imageView: ImageView?, sizes: IntArray, defIcon: Int, radius: Float = 0f) {
        imageView ?: return
        val request = Glide.with(imageView).load(getOssTumbnailUrl(url, sizes[0], sizes.getOrElse(1) { sizes[0] }))
            .placeholder(defIcon).error(defIcon)
        if (radius > 0) request.transform(CenterCrop(), RoundedCorners(DesityUtil.dip2px(radius))).into(imageView)
        else request.into(imageView)
    }

    @JvmStatic
    fun loadOssTumbnailAsCircleCrop(url: String?, imageView: ImageView?, size: Int) {
        loadOssTumbnailAsCircleCrop(url, imageView, intArrayOf(size, size), R.drawable.ic_default_color)
    }

    @JvmStatic
    fun loadOssTumbnailAsCircleCrop(url: String?, imageView: ImageView?, sizes: IntArray, defIcon: Int) {
        imageView ?: return
        Glide.with(imageView).load(getOssTumbnailUrl(url, sizes[0], sizes.getOrElse(1) { sizes[0] }))
            .placeholder(defIcon).error(defIcon).circleCrop().into(imageView)
    }

    @JvmStatic
    fun loadAsCircleCrop(url: String?, imageView: ImageView?, defIcon: Int) {
        imageView ?: return
        Glide.with(imageView).load(makeHttpUrl(url)).placeholder(defIcon).error(defIcon).circleCrop().into(imageView)
    }

    @JvmStatic
    fun with(context: Context?): Requests = Requests(Glide.with(context ?: MApplication.getInstance()))

    /** Glide requests of one context; [prepareLoad] adds the URL prefix and the placeholder. */
    class Requests(private val manager: RequestManager) {
        fun load(model: Any?): RequestBuilder<Drawable> = manager.load(model)

        fun prepareLoad(url: String?, defIcon: Int): RequestBuilder<Drawable> =
            manager.load(makeHttpUrl(url)).placeholder(defIcon).error(defIcon)
    }

    /** Bitmap of [url] at [w] x [h] px (0 for the original size), cropped to fill when [centerCrop]; loads off the main thread. */
    @JvmStatic
    @JvmOverloads
    fun loadImageOB(context: Context?, url: String?, w: Int, h: Int, centerCrop: Boolean = false): Observable<Bitmap> =
        Observable.fromCallable {
            var request = Glide.with(context ?: MApplication.getInstance()).asBitmap().load(makeHttpUrl(url))
            if (centerCrop) request = request.centerCrop()
            request.submit(if (w > 0) w else Target.SIZE_ORIGINAL, if (h > 0) h else Target.SIZE_ORIGINAL).get()
        }.subscribeOn(Schedulers.io())

    @JvmStatic
    fun loadImageOB(context: Context?, url: String?, w: Float, h: Float): Observable<Bitmap> =
        loadImageOB(context, url, w.toInt(), h.toInt())

    /** Drawable of [url] at its own size; loads off the main thread. */
    @JvmStatic
    fun loadDrawableOb(context: Context?, url: String?): Observable<Drawable> =
        Observable.fromCallable {
            Glide.with(context ?: MApplication.getInstance()).load(makeHttpUrl(url)).submit().get()
        }.subscribeOn(Schedulers.io())
}
