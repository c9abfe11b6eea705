/*
 * Shows one zoomable PhotoView per image of the list, loaded by Glide from the item's path, with
 * one placeholder for both loading and failure. Tap and long-click callbacks are stored on the
 * adapter and wired into each page as it is built. Every page reports POSITION_NONE, so a
 * notifyDataSetChanged after setData rebuilds all pages.
 */
package com.briralia.handshop.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.briralia.handshop.R
import com.briralia.handshop.modle.ImageItem
import com.bumptech.glide.Glide
import uk.co.senab.photoview.PhotoView

/** Pages of zoomable pictures for the image preview screens. */
class ImagePageAdapter(private val activity: Activity, private var images: ArrayList<ImageItem>) : PagerAdapter() {

    interface PhotoViewClickListener {
        fun OnPhotoTapListener(view: View, x: Float, y: Float)
    }

    private var photoViewClickListener: PhotoViewClickListener? = null
    private var longClickListener: View.OnLongClickListener? = null

    /**
     * Only replaces the list; the pager sees it once the caller calls notifyDataSetChanged.
     */
    fun setData(images: ArrayList<ImageItem>) {
        this.images = images
    }

    fun setPhotoViewClickListener(listener: PhotoViewClickListener?) {
        photoViewClickListener = listener
    }

    fun setLongClickListener(listener: View.OnLongClickListener?) {
        longClickListener = listener
    }

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = PhotoView(activity)
        Glide.with(activity).load(images[position].path)
            .placeholder(R.drawable.ic_default_color).error(R.drawable.ic_default_color).into(photoView)
        // The listener is read at tap time, so a later setPhotoViewClickListener also reaches
        // pages already built.
        photoView.setOnPhotoTapListener { view, x, y -> photoViewClickListener?.OnPhotoTapListener(view, x, y) }
        // The long-click listener is copied when the page is built, so one set later only reaches
        // pages built afterwards.
        longClickListener?.let { photoView.setOnLongClickListener(it) }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
