package com.briralia.handshop.utils

import android.content.Context
import java.io.File
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.briralia.handshop.MApplication
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.Target
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object ImageProxy {

    /** Relative paths get Config.ossBaseUrl in front; scheme-less "//host" URLs get https; a file's path (the app's own folders too) stays. */
    @JvmStatic
    fun makeHttpUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return when {
            url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                    || url.startsWith("content:") || (url.startsWith("/") && !url.startsWith("//")) -> url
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

    /** [url] as is, with corners of [radius] dp. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView?, defIcon: Int, radius: Float) {
        imageView ?: return
        val request = Glide.with(imageView).load(makeHttpUrl(url)).placeholder(defIcon).error(defIcon)
        if (radius > 0) request.transform(CenterCrop(), RoundedCorners(DesityUtil.dip2px(radius))).into(imageView) else request.into(imageView)
    }

    /** OSS thumbnail of [sizes] dp with corners of [radius] dp. */
    @JvmStatic
    fun load(url: String?, imageView: ImageView?, sizes: IntArray, defIcon: Int, radius: Float) =
        loadOssTumbnail(url, imageView, sizes, defIcon, radius)

    @JvmStatic
    fun loadImage(imageView: ImageView?, url: String?) {
        load(url, imageView, R.drawable.ic_default_color)
    }

    /** First of a product's main images. */
    @JvmStatic
    fun getMainImageUrl(urls: List<String>?): String = DataUtil.getMainImageUrl(urls)

    @JvmStatic
    fun loadImage(imageView: ImageView?, resId: Int) {
        imageView?.setImageResource(resId)
    }

    /** Loads a local resource (gif or still) through Glide. */
    @JvmStatic
    fun loadResImage(imageView: ImageView?, resId: Int) {
        imageView ?: return
        Glide.with(imageView).load(resId).into(imageView)
    }

    @JvmStatic
    fun loadOssTumbnail(url: String?, imageView: ImageView?, size: Int) {
        loadOssTumbnail(url, imageView, intArrayOf(size, size), R.drawable.ic_default_color)
    }

    @JvmStatic
    fun loadOssTumbnail(url: String?, imageView: ImageView?, size: Int, radius: Float) {
        loadOssTumbnail(url, imageView, intArrayOf(size, size), R.drawable.ic_default_color, radius)
    }

    /** OSS thumbnail of [size] dp with only the [cornerType] corners rounded by [radius] dp. */
    @JvmStatic
    fun loadOssTumbnail(url: String?, imageView: ImageView?, size: Int, radius: Float, cornerType: jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType) {
        imageView ?: return
        Glide.with(imageView).load(getOssTumbnailUrl(url, size)).placeholder(R.drawable.ic_default_color).error(R.drawable.ic_default_color)
            .transform(CenterCrop(), jp.wasabeef.glide.transformations.RoundedCornersTransformation(DesityUtil.dip2px(radius), 0, cornerType))
            .into(imageView)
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
        private var noCache = false

        fun load(model: Any?): RequestBuilder<Drawable> =
            manager.load(model).let { if (noCache) it.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE) else it }

        /** Later loads skip the memory and disk caches. */
        fun disableCache(): Requests = apply { noCache = true }

        fun prepareLoad(url: String?, defIcon: Int): Request {
            var builder = manager.load(makeHttpUrl(url)).placeholder(defIcon).error(defIcon)
            if (noCache) builder = builder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            return Request(builder)
        }
    }

    /** A prepared image load; [into] starts it. */
    class Request(private var builder: RequestBuilder<Drawable>) {
        fun override(width: Int, height: Int): Request = apply { builder = builder.override(width, height) }

        fun transform(vararg transformations: Transformation<Bitmap>): Request = apply { builder = builder.transform(*transformations) }

        fun placeholder(resId: Int): Request = apply { builder = builder.placeholder(resId) }

        fun error(resId: Int): Request = apply { builder = builder.error(resId) }

        fun into(imageView: ImageView?) {
            imageView?.let { builder.into(it) }
        }

        fun into(imageView: ImageView?, listener: RequestListener<Drawable>?) {
            imageView?.let { builder.listener(listener).into(it) }
        }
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
    fun loadImageOB(context: Context?, url: String?, w: Float, h: Float, centerCrop: Boolean = false): Observable<Bitmap> =
        loadImageOB(context, url, w.toInt(), h.toInt(), centerCrop)

    /** Drawable of [url] at its own size; loads off the main thread. */
    @JvmStatic
    fun loadDrawableOb(context: Context?, url: String?): Observable<Drawable> =
        Observable.fromCallable {
            Glide.with(context ?: MApplication.getInstance()).load(makeHttpUrl(url)).submit().get()
        }.subscribeOn(Schedulers.io())

    @JvmStatic
    fun getOssTumbnailUrl(url: String?, sizes: IntArray): String = getOssTumbnailUrl(url, sizes[0], sizes.getOrElse(1) { sizes[0] })

    /** OSS thumbnail of [width] x [height] dp, [defaultId] while loading or on failure. */
    @JvmStatic
    @JvmOverloads
    fun loadOssTumbnail(url: String?, imageView: ImageView?, width: Int, height: Int, defaultId: Int = R.drawable.ic_default_color) =
        loadOssTumbnail(url, imageView, intArrayOf(width, height), defaultId)

    /** Bitmap of [path] at [w] x [h] px, cropped to fill when [centerCrop]; blocks, so call it off the main thread. */
    @JvmStatic
    fun loadImage(context: Context?, path: String?, w: Int, h: Int, centerCrop: Boolean): Bitmap =
        loadImageOB(context, path, w, h, centerCrop).blockingFirst()

    /** Bitmap of [path] at its own size; blocks, so call it off the main thread. */
    @JvmStatic
    fun loadImage(context: Context?, path: String?, centerCrop: Boolean): Bitmap =
        loadImage(context, path, 0, 0, centerCrop)

    /** The image of [url] downloaded to Glide's cache; blocks, so call it off the main thread. */
    @JvmStatic
    fun loadImageAsFile(context: Context?, url: String?): File =
        Glide.with(context ?: MApplication.getInstance()).asFile().load(makeHttpUrl(url)).submit().get()

    /** The local image file shown as it is (no resizing or cropping). */
    @JvmStatic
    fun loadRawImage(path: String?, imageView: ImageView?, defIcon: Int) {
        imageView ?: return
        Glide.with(imageView).load(path?.let { File(it) }).dontTransform().placeholder(defIcon).error(defIcon).into(imageView)
    }
}
