package com.briralia.handshop.task.sort_task.view

import android.content.Context
import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandClickTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)
{
    private val mPaint = Paint()

    @set:JvmName("assignTextClickListener")
    var textClickListener: OnClickListener? = null

    fun setTextClickListener(listener: OnClickListener?) {
        textClickListener = listener
    }

    val clickText = "查看所有"

    val endFix = "..."
    var measureW = 0
    var measureH = 0

    /**
     * Runs once, after the first measure, and is then cleared. Work that needs the real width
     * waits here.
     */
    var doOnMeasureFirst: (() -> Unit)? = {}

    init
    {
        // Without a movement method, the ClickableSpan added for the click text would not receive
        // taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This is the width offered by the parent, less the horizontal padding, not the measured
        // width. It is used as the room available for one line.
        measureW = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        measureH = measuredHeight
        doOnMeasureFirst?.invoke()
        doOnMeasureFirst = null
    }
}
