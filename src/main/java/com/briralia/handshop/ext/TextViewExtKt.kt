/*
 * Draws a styled tag in front of a TextView's text. The tag, padded with spaces, is wrapped in a
 * TagTextSpan, then a space and the main text are appended and the result is set on the view.
 */
package com.briralia.handshop.ext

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.view.TagTextSpan

/**
 * 显示左侧标签样式
 */
@SuppressLint("ResourceType")
fun TextView.setLeftTag(
    text: String, tag: String, backgroundColor: Int, textColor: Int, tagTxtSize: Float? = null,
    marginRight: Int = 0
) {
    // 27 and 15 dp are converted to pixels for the span. textColor is a colour resource id
    // resolved here, while backgroundColor is passed on as given.
    val span = TagTextSpan(context, DesityUtil.dp2px(context, 27f), DesityUtil.dp2px(context, 15f))
        .setRightMargin(marginRight)
        .setTextColor(context.resources.getColor(textColor))
        .setBackground(backgroundColor)
    if (tagTxtSize != null) {
        span.setTextSize(tagTxtSize)
    }
    val builder = SpannableStringBuilder()
        .append(" $tag ")
        .apply {
            // The span covers only the padded tag, and EXCLUSIVE_EXCLUSIVE keeps text appended
            // later outside it.
            setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    setText(builder.append(" ").append(text))
}
