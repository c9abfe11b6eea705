/*
 * Data-binding adapter for app:ect_text that fits text onto one line of an ExpandClickTextView,
 * cutting it and appending the ellipsis and a coloured clickable label when it is too wide. The
 * work runs inside the view's doOnMeasureFirst hook, because measureW holds the usable width only
 * after onMeasure. A click on the label is forwarded to textClickListener.
 */
@file:JvmName("ExpandClickTextViewKt")

package com.briralia.handshop.task.sort_task.view

import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.BindingAdapter
import com.briralia.handshop.ext.color
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.utils.getColorValueSpan

/*
* 外部设置文字
* */
@BindingAdapter(
    value = ["app:ect_text"]
)
fun ExpandClickTextView.setDefaultText(text: CharSequence)
{
    val originText = text.toString()
    // Deferred because measureW is 0 until measured. It runs on the next onMeasure, then is
    // cleared; requestLayout below asks for that measure when the view is measured already.
    doOnMeasureFirst = doOnMeasureFirst@{
        // The widths compared are single-line pixel widths from the view's own paint, so wrapping
        // is never considered.
        if (paint.measureText(originText) > measureW)
        {
            // Prefixes are tried from longest to shortest, so the first that fits with endFix and
            // clickText is the longest possible. For example, with measureW 200 and a 260 px text,
            // characters are dropped until prefix, ellipsis and label together measure 200 or
            // less.
            for (i in originText.length - 1 downTo 0)
            {
                val tryText = originText.subSequence(0, i)
                if (paint.measureText("$tryText${endFix}$clickText") <= measureW)
                {
                    this.setText(
                        TextSpanHelper.newInstance()
                            .append(tryText)
                            .append(endFix)
                            .append(
                                clickText,
                                getColorValueSpan("#5b698a".color()),
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        // The listener is read at click time, so one assigned
                                        // after this adapter runs is still used.
                                        textClickListener?.onClick(widget)
                                    }
                                }
                            )
                            .build()
                    )
                    // If even the empty prefix does not fit, the loop ends without calling setText
                    // and the view keeps its earlier text.
                    return@doOnMeasureFirst
                }
            }
        }
        else
        {
            setText(text)
        }
    }
    requestLayout()
}
