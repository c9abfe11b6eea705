/*
 * Shows a picker for images and holds its state in a DynamicImageHelper that is bound to the
 * RecyclerView from the inflated layout. The helper's maximum count comes from a styled attribute.
 * Adding items is a two-step chain: paths are converted on the io scheduler, then added to the
 * helper on the main thread, which emits the helper's whole list. Uploading also runs on io: it
 * uploads the current items, then reads them again to build the URL list. All public methods go
 * through imageHelper, which the constructor sets.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.R
import com.briralia.handshop.databinding.ImagePickViewBinding
import com.briralia.handshop.helper.FileUploadHelper
import com.briralia.handshop.modle.MediaItem

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 *    desc   : 图片选择view
 */

class ImagesPickView : FrameLayout {
    var imageHelper: DynamicImageHelper? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ImagesPickView, defStyleAttr, 0)
        // Reads index 0 of the ImagesPickView styleable, and falls back to 9 when the attribute is
        // absent.
        val maxCount =
            typedArray.getInt(0, 9)
        typedArray.recycle()
        val binding = ImagePickViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The view must be inflated with a FragmentActivity context, or this cast throws while the
        // view is being built.
        imageHelper = DynamicImageHelper(
            getContext() as FragmentActivity,
            binding.rvImages, null, com.briralia.handshop.modle.dynamic.Dynamic.MOMENT_TYPE_IMAGE
        ).apply {
            setMaxCount(maxCount)
            setNewData(mutableListOf())
        }

    }


    fun getMediaItems(): MutableList<MediaItem>? {
        return imageHelper?.getMediaData()
    }

    fun setNewData(data: List<MediaItem>) {
        imageHelper?.setNewData(data)
    }

    /**
     * A null or empty url completes without emitting. Otherwise the url is wrapped in a
     * one-element list and handled like a batch.
     */
    fun addMediaItem(url: String?, isNetWork: Boolean): Observable<MutableList<MediaItem>> {
        return if (url.isNullOrEmpty()) {
            Observable.empty()
        } else {
            Observable.just(url).flatMap {
                addMediaItems(arrayListOf(it), isNetWork)
            }
        }
    }

    fun addMediaItems(
        mediaPaths: MutableList<String>?,
        isNetWork: Boolean,
    ): Observable<MutableList<MediaItem>> {
        return if (mediaPaths.isNullOrEmpty()) {
            Observable.empty()
        } else {
            // Conversion runs on io and addData runs on the main thread. Subscribers get the
            // helper's full list after the add, not only the new items; for example, two existing
            // items plus one path gives three.
            Observable.just(mediaPaths)
                .observeOn(Schedulers.io())
                .map {
                    imageHelper!!.convert(mediaPaths, isNetWork)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    imageHelper!!.apply {
                        addData(it)
                    }.getMediaData()
                }

        }
    }

    /**
     * Observable.just(true) only triggers the chain so that the upload call runs after the switch
     * to io. getMediaItems is read on that io thread. An empty or null list emits an empty URL
     * list instead of calling getImageUrls.
     */
    fun uploadMediaItems(): Observable<MutableList<String>> {
        return Observable.just(true)
            .observeOn(Schedulers.io())
            .flatMap {
                FileUploadHelper.uploadImages(context, getMediaItems())
            }
            .flatMap {
                if (getMediaItems().isNullOrEmpty()) {
                    Observable.just(mutableListOf())
                } else {
                    FileUploadHelper.getImageUrls(getMediaItems())
                }
            }
    }
}
