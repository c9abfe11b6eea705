/*
 * Draws a filled background shape: a rectangle whose bottom edge bulges down into a half-oval arc,
 * painted with either a solid color or a two-color linear gradient. Styling comes from XML
 * attributes read in init or from chainable setters. onSizeChanged rebuilds the shape path from
 * the current width, height, arcSize and side overflow. onDraw then chooses the shader or solid
 * color for each frame and fills that path.
 */
package com.briralia.handshop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable.Orientation
import android.util.AttributeSet
import android.view.View

import com.briralia.handshop.R

class ArcBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    //弧形大小
    private var arcSize: Int = 120
    /**
     * Sets how far the arc's oval reaches past each side of the view; a value of 0 makes
     * onSizeChanged use 1.5 times arcSize instead.
     */
    private var arcLROverFlowSize: Int = 0
    //填充色
    private var color: Int = 0
    /**
     * The gradient is used only when both colors are nonzero, and Color.TRANSPARENT is 0, so a
     * transparent end color falls back to the solid color.
     */
    private var startColor: Int = 0
    private var endColor: Int = 0

    /**
     * Only TOP_BOTTOM and RIGHT_LEFT get their own direction in getLinearGradient; every other
     * value paints from left to right.
     */
    private var orientation = Orientation.LEFT_RIGHT

    private var mClipRegion = Region()

    private var mRegion = Region()

    private var mPath = Path()

    private var mPaint = Paint()

    init {
        // All attribute reading and the paint setup run only when attrs is non-null; otherwise the
        // field defaults stay, including an overflow of 0.
        attrs?.run {
            val typedArray = context.obtainStyledAttributes(this, R.styleable.ArcBgView)

            arcSize = typedArray.getDimensionPixelOffset(
                4,
                120
            )

            // The default here is 180, not the field's 0, so with attributes present the 1.5 times
            // arcSize fallback applies only when this attribute is set to 0.
            arcLROverFlowSize = typedArray.getDimensionPixelOffset(
                3,
                180
            )

            color = typedArray.getColor(
                0,
                Color.TRANSPARENT
            )

            startColor = typedArray.getColor(
                5,
                Color.TRANSPARENT
            )

            endColor = typedArray.getColor(
                1,
                Color.TRANSPARENT
            )

            // Values outside 0 to 7 keep the LEFT_RIGHT default.
            when(typedArray.getInt(2,0)){
                0 -> orientation = Orientation.TOP_BOTTOM
                1 -> orientation = Orientation.TR_BL
                2 -> orientation = Orientation.RIGHT_LEFT
                3 -> orientation = Orientation.BR_TL
                4 -> orientation = Orientation.BOTTOM_TOP
                5 -> orientation = Orientation.BL_TR
                6 -> orientation = Orientation.LEFT_RIGHT
                7 -> orientation = Orientation.TL_BR
            }

            typedArray.recycle()

            mPaint.isAntiAlias = true
            mPaint.style = Paint.Style.FILL
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mClipRegion = Region(
            0,
            0,
            width,
            height
        )
        mRegion = Region()
        mPath = Path().also {
            // For example, arcSize 120 with overflow 0 gives 180 pixels on each side.
            val bottomOverFlowSize = when (arcLROverFlowSize) {
                0 -> arcSize * 1.5f
                else -> arcLROverFlowSize.toFloat()
            }
            // arcSize / 2 is integer division, so the rectangle stops at the vertical center of
            // the arc's oval; with height 600 and arcSize 120 its bottom edge is at 540.
            it.moveTo(0f, 0f)
            //添加矩形
            it.addRect(0f, 0f, width.toFloat(), height.toFloat() - arcSize /2, Path.Direction.CW)

            //绘制弧形
            it.moveTo(width.toFloat(), height.toFloat() - arcSize)
            // addArc starts a new contour, and the 0 to 180 degree sweep runs clockwise from the
            // oval's right end through its bottom to its left end. The fill closes it with a chord
            // along the rectangle's bottom edge. With width 1080, height 600, arcSize 120 and
            // overflow 180, the oval spans x -180 to 1260 and y 480 to 600, so the curve reaches
            // 600 at x 540 and rises toward the edges, where the parts past x 0 and x 1080 fall
            // outside the view.
            it.addArc(
                    RectF(
                        0f - bottomOverFlowSize,
                        height.toFloat() - arcSize,
                        width.toFloat() + bottomOverFlowSize,
                        height.toFloat()
            ), 0f, 180f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(startColor != 0 && endColor != 0) {
            // A new gradient is built on every draw from the current size, so resizes and setter
            // changes are picked up.
            mPaint.shader =
                getLinearGradient(
                    orientation,
                    startColor,
                    endColor
                )
        }else{
            // Clearing the shader is needed because a gradient set on an earlier draw would
            // otherwise override the solid color.
            mPaint.shader = null
            mPaint.color = color
        }
        //设置一次Region,在 mClipRegion 的操作下只会显示两者相交的部分。
        mRegion.setPath(
            mPath, mClipRegion
        )
        canvas.drawPath(
            mPath,
            mPaint
        )
    }

    private fun getLinearGradient(
        orientation: Orientation,
        startColor: Int,
        endColor: Int
    ): LinearGradient {
        return when (orientation) {
            Orientation.TOP_BOTTOM -> LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                startColor,
                endColor,
                Shader.TileMode.MIRROR
            )
            Orientation.RIGHT_LEFT -> LinearGradient(
                width.toFloat(),
                0f,
                0f,
                0f,
                startColor,
                endColor,
                Shader.TileMode.MIRROR
            )
            else -> LinearGradient(
                0f,
                0f,
                width.toFloat(),
                0f,
                startColor,
                endColor,
                Shader.TileMode.MIRROR
            )
        }
    }

    /**
     * The setters return the view for chaining and do not invalidate it, so new values show on the
     * next draw.
     */
    fun setColor(color: Int): ArcBgView {
        this.color = color
        return this
    }

    fun setGradientColor(startColor: Int,endColor: Int): ArcBgView{
        this.startColor = startColor
        this.endColor = endColor
        return this
    }

    fun setOrientation(orientation: Orientation): ArcBgView {
        this.orientation = orientation
        return this
    }

}
