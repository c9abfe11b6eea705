/*
 * Draws a circular progress indicator: a grey track, then a red arc starting at the top and
 * running clockwise in proportion to progress/maxProgress. Below 100% a floored percentage is
 * centred in the ring; at 100% or more a completion bitmap is drawn there instead. onMeasure
 * derives the centre, the ring radius and the square the bitmap is scaled into, and onDraw
 * recomputes the fraction on every pass. The progress setters call postInvalidate, so they can be
 * used off the UI thread.
 */
package com.briralia.handshop.task.sort_task.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.briralia.handshop.R
import com.briralia.handshop.ext.color
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.sp
import kotlin.math.min
import kotlin.math.sqrt

class TaskProgressView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    //背景圆环颜色
    private var backgroundCirColor = "#DCDCDC".color()
    //前景圆环颜色
    private var foreCirColor = "#F14747".color()
    //文字颜色
    private var textColor = "#DC3131".color()
    //圆环宽度
    private var cirWidthDp = 15
    //文字尺寸
    private var textSizeSp = 18

    val mPaint = Paint()
    val mTextPain = Paint()
    val bmRect = Rect()
    val bmSrcRect = Rect()

    val testPaint: Paint = Paint().apply {
        color = Color.BLACK
        strokeWidth = 1f
        style = Paint.Style.STROKE
    }

    // Converted once at construction, so a later change to cirWidthDp does not affect drawing.
    private var cirWidthPx: Float = cirWidthDp.dp

    private var textSizePx: Int = textSizeSp.sp


    // Decoded once in init; if decoding yields null, nothing is drawn at completion.
    var completeBM: Bitmap? = null // 完成后的样式

    var maxProgress: Int = 100
        set(value) {
            field = value
            postInvalidate()
        }

    var progress: Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    // Overwritten in every onDraw, so values assigned from outside are not kept.
    var percentage = 0f

    var sweepAngle = 0 //画布进度
    var centerX: Int = 0
    var centerY: Int = 0
    private var radius: Int = 0

    init {
        mPaint.isAntiAlias = true

        mTextPain.isAntiAlias = true
        mTextPain.textSize = textSizePx.toFloat()
        mTextPain.color = textColor
        //让文字绘制在圆环的正中央
        mTextPain.textAlign = Paint.Align.CENTER;

        completeBM = BitmapFactory.decodeResource(
            this.resources,
            R.drawable.img_task_progress_complete
        )?.apply {
            // The source rect covers the whole bitmap, so the entire image is scaled into bmRect.
            bmSrcRect.set(0, 0, width, height)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerX = this.measuredWidth / 2
        centerY = this.measuredHeight / 2
        //控件有效半径（去除画笔宽度）
        radius = min(centerX, centerY) - cirWidthPx.toInt() / 2
        val bmSquareWidth =
            (radius.toFloat() - (cirWidthPx / 2)) / sqrt(2f)
        val bmXStart = centerX - bmSquareWidth
        val bmYStart = centerY - bmSquareWidth
        bmRect.set(
            bmXStart.toInt(),
            bmYStart.toInt(),
            (bmXStart + bmSquareWidth * 2).toInt(),
            (bmYStart + bmSquareWidth * 2).toInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        // 获取进度所占百分比
        percentage = if (maxProgress <= 0) 0f else {
            progress.toFloat() / maxProgress.toFloat()
        }
        // The angle is truncated to whole degrees; for example, 37 of 100 gives 0.37 and 133
        // degrees.
        sweepAngle = (360 * percentage).toInt()

        mPaint.color = backgroundCirColor
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = cirWidthPx
        canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), mPaint)

        //绘制进度圆弧
        mPaint.color = foreCirColor
        canvas.drawArc(
            (centerX - radius).toFloat(),
            (centerY - radius).toFloat(),
            (centerX + radius).toFloat(),
            (centerY + radius).toFloat(),
            -90f,
            sweepAngle.toFloat(),
            false,
            mPaint
        )

        //绘制百分比文字
        if (percentage < 1) {
            val textStr =
                "${Math.floor((percentage.times(100)).toDouble()).toInt()}%"

            val fontInfo = mTextPain.fontMetrics
            var distance =
                (fontInfo.bottom - fontInfo.top) / 2 - fontInfo.bottom // 中心点到baseline的距离
            val textBaseY = centerY + distance
            canvas.drawText(textStr, centerX.toFloat(), textBaseY, mTextPain)
        } else {
            //绘制完成样式
            completeBM?.run {
                canvas.drawBitmap(this, bmSrcRect, bmRect, null)
            }
        }
    }
}
