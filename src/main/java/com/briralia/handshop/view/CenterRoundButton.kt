/*
 * Button that can cap its measured width at a size from the CenterRoundButton styleable. On each
 * draw it adds the width left over after the text and the left drawable to both its start and end
 * padding. onMeasure applies the cap before layout, and onDraw measures the laid-out text and the
 * drawable before the normal draw.
 */
package com.briralia.handshop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.briralia.handshop.R
import kotlin.math.max

class CenterRoundButton :CustomBgButton{
    /**
     * Width cap in pixels, read from the first attribute of the styleable; 0 means no cap.
     */
    private  var maxViewWidth :Int=0
    constructor(context: Context?) :this(context,null)
    constructor(context: Context?, attrs: AttributeSet?) :super(context,attrs){
        val array=context?.obtainStyledAttributes(attrs, R.styleable.CenterRoundButton)
        array?:return
        maxViewWidth=array.getDimensionPixelSize(0,0)
        array.recycle()
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxViewWidth>0)
            // Keeps the parent's measure mode but lowers the size, so 500 offered with a 320 cap
            // is measured as 320.
            super.onMeasure( MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec).coerceAtMost(maxViewWidth),
                MeasureSpec.getMode(widthMeasureSpec)),heightMeasureSpec)
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
    override fun onDraw(canvas: Canvas) {
        val width =width-paddingLeft-paddingRight
        //获取文字宽度
        var textMaxRight=0f
        layout?.run {
            for (line in 0 until lineCount){
                textMaxRight= max(textMaxRight, getLineRight(line))
            }
        }
        //获取图标
        val drawable: Drawable? =compoundDrawables[0]
        val drawableWidth =drawable?.intrinsicWidth?: 0
        if (drawableWidth > 0) {
            //计算文字与图标及其间距的总宽度
            val padding = textMaxRight + drawableWidth + (if (textMaxRight > 0 && drawable != null) compoundDrawablePadding else 0)
            //计算总space
            val gap = width - padding
            //单侧的space
            val offset = gap
            if (offset != 0f) {
                //设置单侧space
                setPadding(paddingStart + offset.toInt(), 0, paddingEnd + offset.toInt(), 0)
            }
        }
        super.onDraw(canvas)
    }
}
