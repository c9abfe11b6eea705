/*
 * Data binding adapters and helpers that put images into an ImageView. Most paths go through
 * ImageProxy with ic_default_color as the placeholder. glideLoad2File downloads to a file with
 * Glide and shows it by URI, and loadMomentCoverImage merges a moment's images into one picture
 * with CombineBitmap.
 */
@file:JvmName("ImageViewExtKt")

package com.briralia.handshop.ext

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.othershe.combinebitmap.CombineBitmap
import com.briralia.handshop.R
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.view.MDingLayoutManager
import java.io.File

@BindingAdapter("glideLoadAny")
fun ImageView.glideLoadAny(imgPath: String?) {
    ImageProxy.load(imgPath, this, R.drawable.ic_default_color)
}

/**
 * Because requireAll is false, layouts may omit skipMemory, and it then arrives as false.
 */
@BindingAdapter(value = ["glideLoad2File", "skipMemory"], requireAll = false)
fun ImageView.glideLoad2File(imgPath: String?, skipMemory: Boolean = false) {
    Glide.with(this).asFile().load(imgPath).skipMemoryCache(skipMemory).into(object : CustomTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            glideImgFile(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    })
}

/**
 * Two adapters share android:src: binding picks this one for a File value and the String overload
 * for paths.
 */
@BindingAdapter("android:src")
fun ImageView.glideImgFile(file: File) {
    this.setImageURI(Uri.fromFile(file))
}

@BindingAdapter("android:src")
fun ImageView.glideImgFile(imgPath: String?) {
    glideLoadAny(imgPath)
}

@BindingAdapter("loadPopularityBack")
fun ImageView.loadPopularityBack(imgPath: String?) {
    // Null or empty paths fall back to a fixed default background image.
    if (imgPath.isNullOrEmpty()) {
        ImageProxy.load("http://assets.example/app/images/popular_activity_bg_1.png", this, R.drawable.ic_default_color)
    } else {
        ImageProxy.load(imgPath, this, R.drawable.ic_default_color)
    }
}

fun ImageView.loadImage(uri: String? = null, sizes: IntArray? = null, size: Int? = null, defIcon: Int = R.drawable.ic_default_color, radius: Float = 0.0f) {
    // With neither size given, the full image is loaded. Otherwise a thumbnail is requested, with
    // sizes taking priority and a single size becoming a square, e.g. size 120 gives [120, 120].
    if (size == null && sizes == null) ImageProxy.loadImage(this, ImageProxy.makeHttpUrl(uri))
    else ImageProxy.loadOssTumbnail(uri, this, sizes ?: IntArray(2) { size!! }, defIcon, radius)
}

/**
 * Each image is requested at size by size and arranged by MDingLayoutManager into one combined
 * image of the given size. Images are separated by gap of gapColor, which is white by default.
 */
fun ImageView.loadMomentCoverImage(item: DynamicInfo, size: Int, gap: Int = 1, gapColor: Int = Color.parseColor("#ffffff")) {
    CombineBitmap.init(context)
            .setLayoutManager(MDingLayoutManager())
            .setSize(size)
            .setGap(gap)
            .setGapColor(gapColor)
            .setUrls(*item.getMomentImages(intArrayOf(size, size)))
            .setPlaceholder(R.drawable.ic_default_color)
            .setImageView(this)
            .build()
}
