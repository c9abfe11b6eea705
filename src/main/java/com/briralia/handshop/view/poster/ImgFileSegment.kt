/*
 * Splits an image file into horizontal strips and decodes each strip on demand with a
 * BitmapRegionDecoder. segment must run first. It stores the file, opens the decoder, reads the
 * image bounds, picks the strip size and fills imgDataArray with one region per strip.
 * createIndexBM then returns a strip's bitmap from its soft-reference cache, or decodes it on a
 * two-thread pool and keeps it in that strip's ImgData.
 */
package com.briralia.handshop.view.poster

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.ext.doIO
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.utils.getDp
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.lang.ref.SoftReference
import java.util.Collections
import java.util.concurrent.Executors

class ImgFileSegment() {

    private lateinit var imgFile: File
    var imgHeight = 0
    var imgWidth = 0
    var mDecoder: BitmapRegionDecoder? = null
    var unitHeight: Int = 0
        private set
    var unitWidth = 0
        private set
    val TAG = "ImgFileSegment"

    val options = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.ARGB_8888
    }
    var dimenRatioWH = 1f
    var imgScale = 1.0
    /**
     * Synchronized because decode threads write cached bitmaps into entries while other callers
     * read the list.
     */
    val imgDataArray = Collections.synchronizedList(mutableListOf<ImgData>())

    fun segment(imgFile: File, dimenRatioWH: Float) {
        this.imgFile = imgFile
        this.dimenRatioWH = dimenRatioWH

        init()
    }

    private fun init() {
        // The old decoder is recycled before a new one opens, so calling segment again replaces it
        // instead of keeping two native decoders.
        mDecoder?.recycle()
        mDecoder = FileInputStream(imgFile).use { BitmapRegionDecoder.newInstance(it, false) }
        options.apply {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(imgFile.absolutePath, options)
            imgWidth = outWidth
            imgHeight = outHeight

            // Portrait images become full-width strips getDp(500) pixels tall. Any other image
            // becomes one strip covering the whole bitmap.
            if (imgWidth < imgHeight) {
                unitWidth = imgWidth
                unitHeight = getDp(500).toInt()
            } else {
                unitWidth = imgWidth
                unitHeight = imgHeight
            }
            // Reset because the same options object is later passed to decodeRegion.
            inJustDecodeBounds = false
        }
        updateImgData()
    }


    private fun updateImgData() {
        if (imgHeight == 0 || unitHeight == 0) return
        imgDataArray.clear()
        saveBMData()

    }

    private fun saveBMData() {
        // Rounds up. With imgHeight 3200 and unitHeight 1500, 3200/1500 gives 2 and the remainder
        // 200 adds a third strip, whose bottom createRectOfIndex clamps to 3200.
        var count = (imgHeight / unitHeight)
        if (imgHeight * imgScale % unitHeight > 0) {
            count += 1
        }
        for (i in 0 until count) {
            //Rect（int left, int top, int right, int bottom）
            //左边距 上边距 右边距 下边距
            val imgData = ImgData(createRectOfIndex(i))
            imgDataArray.add(imgData)
        }
    }

    fun createRectOfIndex(index: Int): Rect {
        return Rect(
            0, unitHeight * index,
            unitWidth.coerceAtMost(imgWidth),
            (unitHeight * (index + 1)).coerceAtMost(imgHeight)
        )
    }

    /**
     * The cache is checked on the calling thread and again inside a lock on the strip's ImgData,
     * so concurrent requests for one index decode it once. The bitmap is stored only through the
     * list entry at that index. runCatching swallows decode errors, so a failure gives no
     * callback, and a null decoder gives none either.
     */
    fun createIndexBM(lifecycle: Lifecycle? = null, index: Int, onCreate: ((index: Int, bm: Bitmap) -> Unit)? = null) {
        var imgData = imgDataArray.safeGet(index)
        val formCache = imgData?.bm?.get()
        if (formCache != null) {
            onCreate?.invoke(index, formCache)
            return
        }
        Log.i(TAG, "createIndexBM to ready: index$index")
        doIO(lifecycle, Schedulers.from(EXECUTOR_SEGMENT)) {
            if(imgData == null){
                imgData = ImgData(createRectOfIndex(index))
            }
            synchronized(imgData!!){
                kotlin.runCatching {
                    val formCache = imgData?.bm?.get()
                    if (formCache != null) {
                        onCreate?.invoke(index, formCache)
                        return@runCatching
                    }
                    val region = imgData!!.region
                    Log.i(TAG, "createIndexBM ready : index$index")
                    System.currentTimeMillis()
                    var bitmap: Bitmap? = null
                    mDecoder?.let {
                        bitmap = it.decodeRegion(region, options)
                        if (null != bitmap) {
                            Log.i(TAG, "createIndexBM: index$index")
                            imgDataArray.safeGet(index)?.bm = SoftReference(bitmap!!)
                            onCreate?.invoke(index, bitmap!!)
                        }
                    }
                }
            }
        }
    }

    fun clear(index: Int) {
        if (index > 0 && index < imgDataArray.size) {
            imgDataArray.safeGet(index)?.let {
                doIO { it.clear() }
            }
        }
    }

    companion object {
        private val EXECUTOR_SEGMENT = Executors.newFixedThreadPool(2)

    }

    class ImgData(var region: Rect = Rect(), var bm: SoftReference<Bitmap>? = null) {
        fun clear() {
        }
    }
}
