/*
 * An edit text that, after its normal drawing, paints a "￥ " prefix at 12dp in the current text
 * color just left of the typed text.
 */
package com.briralia.handshop.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.briralia.handshop.utils.dp

class PreEditText(context:Context,attrs:AttributeSet?): AppCompatEditText(context,attrs) {

    val prePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val metrics =  Paint.FontMetrics()
    val preStr = "￥ "

    init {
        // Adds 30dp to whatever left padding the layout set, once, at construction.
        setPadding(paddingLeft+30f.dp.toInt(),paddingTop,paddingRight,paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        prePaint.getFontMetrics(metrics)
        prePaint.color = currentTextColor
        prePaint.textSize = 12.dp
        prePaint.textAlign = Paint.Align.RIGHT

        // With right alignment, x marks where the prefix ends: the view width minus the text
        // width, the prefix width and the left padding; y is the negated top from the font metrics
        // read at the start of this draw.
        canvas.drawText(preStr,width-paint.measureText(text.toString())-prePaint.measureText(preStr)-paddingLeft,-metrics.top,prePaint)

    }

}
