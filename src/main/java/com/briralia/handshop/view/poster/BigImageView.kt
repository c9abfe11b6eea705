/*
 * Displays a very tall image by cutting its file into view-shaped segments through ImgFileSegment
 * and drawing only the one or two segments under the visible window. showRect holds that window in
 * source-image pixels. Drags, and fling steps from an OverScroller driven by postOnAnimation,
 * shift the window and clamp it to the image, then checkBM loads segments near curIndex and clears
 * the rest. Segmenting needs a measured size and a file, so setImage before the first layout does
 * nothing until onLayout calls toSegmentImg.
 */
package com.briralia.handshop.view.poster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.OverScroller
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.GestureDetectorCompat
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.utils.judge
import java.io.File

/**
 * 超长图查看控件。将长图分段加载显示，当前段的前后各缓存相邻的分段图
 */
class BigImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val TAG = BigImageView::class.java.name

    //原图Bitmap
    var sourceBM: Bitmap? = null

    //原图文件
    var imgFile: File? = null

    //原图缩放比，根据显示的尺寸
    var imgScale = 0f

    //按下时停止滑动更新
    var needStop = false

    var viewWidth = 0
    var viewHeight = 0

    /**
     * 显示区域的截取值..根据滑动偏移量，回调修整截取到一包完善的图片范围
     */
    var showRect = Rect()

    //边界判断的位置数据
    var currX = 0
    var currY = 0

    //图片分段
    val imgFileSegment = ImgFileSegment()

    //划切事件监控
    val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, object : GestureDetector.OnGestureListener {
        override fun onDown(e: MotionEvent?): Boolean {
            Log.i(TAG, "onDown")
            // Stops any running fling and sets needStop, so updateShowRect ignores offsets until a
            // scroll or fling clears it.
            overScroller.forceFinished(true)
            needStop = true
            return true
        }

        override fun onShowPress(e: MotionEvent?) {}

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            Log.i(TAG, "onScroll")
            needStop = false
            // distanceY is in view pixels, so dividing by imgScale gives source pixels: with
            // imgScale 0.5, a 30 px drag moves showRect by 60 px.
            updateShowRect(0, (distanceY / imgScale).toInt())
            return true
        }

        override fun onLongPress(e: MotionEvent?) {}

        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            needStop = false
            // The fling starts from the image size minus the window's right and bottom edges and
            // is bounded by the image size; refresh turns each computed position back into an
            // offset.
            overScroller.fling(
                imgFileSegment.imgWidth - currX, imgFileSegment.imgHeight - currY, velocityX.toInt(), velocityY.toInt(),
                0, imgFileSegment.imgWidth, 0, imgFileSegment.imgHeight
            )
            postOnAnimation(refreshRun)
            return false
        }
    })


    /**
     * 滑行计算
     */
    var overScroller = OverScroller(context)
    /**
     * Held as one lambda so every postOnAnimation call in the fling loop posts the same action.
     */
    val refreshRun: () -> Unit = { refresh() }

    fun setImage(imgFile: File) {
        this.imgFile = imgFile
        toSegmentImg()
    }

    fun refresh() {
        if (overScroller.computeScrollOffset()) {
            Log.i(TAG, "refresh:" + overScroller.currY + " currY:" + currY)
            // Passes imgHeight minus currY minus the scroller position as the offset, where currY
            // is the window bottom from the previous update; the loop re-posts itself until the
            // scroller finishes.
            updateShowRect(0, imgFileSegment.imgHeight - currY - overScroller.currY)
            postOnAnimation(refreshRun)
        }
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every touch goes to the detector, and onDown returning true keeps later move and fling
        // events coming.
        return gestureDetector.onTouchEvent(event!!)
    }
    /***
     * //更新显示的区域。
     */
    private fun updateShowRect(dx: Int, dy: Int) {
        // After a press, needStop drops offsets, so a pending fling frame cannot move the window.
        if (needStop) return
        showRect.offset(dx, dy)
        //对超出边界的顶进行修正
        checkHeight()
        checkWidth()
        // currX and currY keep the clamped right and bottom edges that onFling and refresh read.
        currX = showRect.right
        currY = showRect.bottom
        // curIndex is the segment holding the window top: top 2500 with unitHeight 1000 gives 2.
        curIndex = showRect.top / (imgFileSegment?.unitHeight
            ?: showRect.top)
        //更新图片缓存和清除
        checkBM()
        postOnAnimation { invalidate() }
    }

    var curIndex = 0
    /**
     * Number of segments kept loaded on each side of curIndex.
     */
    var curCacheCount = 1
    fun checkBM() {
        // Loads the current segment, then up to curCacheCount before and after it; each load
        // callback redraws. With curIndex 5 and count 1 this requests 5, 4 and 6, plus 7 when
        // aheadNextIndex is 1.
        imgFileSegment?.createIndexBM(index = curIndex) { _, _ ->
            invalidate()
        }
        // Near the top, when curIndex is below curCacheCount, no earlier segments are loaded.
        if (curIndex - curCacheCount >= 0) {
            for (i in curIndex - curCacheCount until curIndex) {
                imgFileSegment?.createIndexBM(index = i) { _, _ ->
                    invalidate()
                }
            }
        }
        // aheadNextIndex, chosen by judge from whether the window top lies on a segment boundary,
        // widens the forward range by one.
        var aheadNextIndex = (showRect.top % (imgFileSegment?.unitHeight ?: showRect.top) == 0).judge(0, 1)
        // The end is capped at the segment count, so no index past the last segment is requested.
        for (i in curIndex + 1 until (curIndex + curCacheCount + 1 + aheadNextIndex).coerceAtMost(imgFileSegment?.imgDataArray?.size
            ?: 0)) {
            imgFileSegment?.createIndexBM(index = i) { _, _ ->
                invalidate()
            }
        }
        removeBM()
    }

    fun removeBM() {
        if (curIndex - curCacheCount >= 0) {
            // Clears every segment below the kept range: with curIndex 5 and count 1, segments 0
            // to 3.
            for (i in 0 until curIndex - curCacheCount) {
                imgFileSegment?.clear(i)
            }
        }
        var aheadNextIndex = (showRect.top % (imgFileSegment?.unitHeight ?: showRect.top) == 0).judge(0, 1)
        // Clears from the first index past the forward range to the last segment, mirroring the
        // range checkBM loaded.
        for (i in curIndex + curCacheCount + 1 + aheadNextIndex until imgFileSegment?.imgDataArray!!.size) {
            imgFileSegment?.clear(i)
        }
    }


    //控制显示的矩阵外框（可显示）
    fun checkHeight() {
        // Shifts the window by its overshoot while keeping its size: a top of -20 moves it down by
        // 20.
        if (showRect.top < 0) {
            showRect.offset(0, -showRect.top)
        }
        if (showRect.bottom > imgFileSegment.imgHeight) {
            showRect.offset(0, imgFileSegment.imgHeight - showRect.bottom)
        }
    }

    //控制显示的矩阵外框（可显示）
    fun checkWidth() {
        if (showRect.left < 0) {
            showRect.offset(-showRect.left, 0)
        }
        if (showRect.right > imgFileSegment.imgWidth) {
            showRect.offset(imgFileSegment.imgWidth - showRect.right, 0)
        }
    }

    //完成当前图片比例的分割处理，以及显示区域的初始化
    fun toSegmentImg() {
        if (measuredWidth != 0 && measuredHeight != 0 && imgFile != null) {
            // Segments at the view's width-to-height ratio, so each segment fills the view once
            // scaled.
            imgFileSegment?.segment(imgFile!!, (measuredWidth * 1.0 / measuredHeight).toFloat())
            // A 1080 px wide view over a 2160 px wide segment gives imgScale 0.5.
            imgScale = (measuredWidth * 1.0 / imgFileSegment.unitWidth).toFloat()
            // The window starts at the image top, one segment in size.
            showRect.set(0, 0, imgFileSegment.unitWidth, imgFileSegment.unitHeight)
            checkBM()
            invalidate()
        }
    }

    /**
     * 控件宽高比与分段比例不一致时，重新分段
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Re-segments only when the view ratio differs from the last one used; a zero height skips
        // the division.
        if (measuredHeight != 0 && imgFileSegment?.dimenRatioWH != measuredWidth * 1f / measuredHeight) {
            toSegmentImg()
        }
    }


    var mMatrix = Matrix()
    var showBitmap: Bitmap? = null
    override fun onDraw(canvas: Canvas) {
        if (imgFileSegment.imgDataArray.isNotEmpty()) {
            Log.i(TAG, "onDraw:showRect->$showRect")
            // With top 2500 and unitHeight 1000, vh is 500 and index is 2.
            var vh = showRect.top % imgFileSegment.unitHeight
            var index = showRect.top / imgFileSegment.unitHeight
            imgFileSegment?.imgDataArray?.safeGet(index)?.bm?.get()?.run {
                // Draws rows vh to the segment bottom at the view top, scaled by imgScale; an
                // unloaded bitmap is skipped.
                startRect.set(0, vh, imgFileSegment.unitWidth, imgFileSegment.unitHeight)
                dstRect.set(0, 0, (imgFileSegment.unitWidth * imgScale).toInt(), ((imgFileSegment.unitHeight - vh) * imgScale).toInt())
                canvas.drawBitmap(this, startRect, dstRect, null)
            }
            if (vh > 0) {
                //显示区域顶部不在分段边界上时，用下一段图的顶部填补剩余部分
                index += 1
                imgFileSegment?.imgDataArray?.safeGet(index)?.bm?.get()?.run {
                    // Rows 0 to vh of the next segment go just below the first part, so both parts
                    // together span one segment height.
                    startRect.set(0, 0, imgFileSegment.unitWidth, vh)
                    dstRect.set(0, ((imgFileSegment.unitHeight - vh) * imgScale).toInt(), (imgFileSegment.unitWidth * imgScale).toInt(), (imgFileSegment.unitHeight * imgScale).toInt())
                    canvas.drawBitmap(this, startRect, dstRect, null)
                }

            }
        }
    }

    /**
     * Reused rectangles, so onDraw creates no Rect per frame.
     */
    var startRect = Rect()
    var endRect = Rect()
    var dstRect = Rect()
}
