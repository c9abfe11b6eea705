/*
 * Turns a string containing anchor tags into plain text plus link blocks, then styles each link
 * range. parseRichBlock scans for matches of the form <a ...>title</a> and copies the text between
 * them. A match that has an href attribute is replaced by its title and recorded with the title's
 * start and end in the output; a match without one is copied as it stands. makeSpan then attaches
 * a colored UrlSpan and a ClickableSpan to each recorded range.
 */
package com.briralia.handshop.view.richedit

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import java.util.regex.Pattern

class RichUtil {

    companion object {

        fun getRichSpan(str: String, color: Int, onSpanClickListener: OnSpanClickListener?): SpannableString {
            val richResult = parseRichBlock(str)
            return makeSpan(richResult,color,onSpanClickListener)
        }

        fun parseRichBlock(str:String):RichEditText.RichResult{
            val richList = ArrayList<BaseRichEditorBlock>()
            val builder = StringBuilder()
            // A title cannot contain '<', so tags nested inside a title do not match. Group 1 is
            // the title.
            val matcher = Pattern.compile("<a[^>]*>([^<]*)</a>").matcher(str)

            var lastEnd = 0
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val group = matcher.group()
                val title = matcher.group(1)

                if (start == 0) {
                    builder.append(str.substring(0, start))
                } else if (lastEnd != start) {
                    builder.append(str.substring(lastEnd, start))
                }

                val m = Pattern.compile("href=\"([^\"<]*)\"").matcher(group)
                if (m.find()) {
                    // Offsets come from the output builder, not the input, because earlier tags
                    // have been stripped. Example: x<a href="u">ab</a> appends "x", records 1..3,
                    // and yields content "xab".
                    val linkStart = builder.length
                    val linkEnd = linkStart + title.length
                    builder.append(title)
                    val href = m.group(1)
                    richList.add(UrlRichEditorBlock(title, href, BaseRichEditorBlock.TYPE_URL, linkStart, linkEnd))
                } else {
                    builder.append(group)
                }

                lastEnd = end
            }

            // Appends the text after the last match, or the whole input when nothing matched.
            if(lastEnd!=str.length){
                builder.append(str.substring(lastEnd,str.length))
            }

            return RichEditText.RichResult(builder.toString(),richList)
        }

        private fun makeSpan(
            result: RichEditText.RichResult,
            color: Int,
            onSpanClickListener: OnSpanClickListener?
        ): SpannableString {
            val str = SpannableString(result.content)
            result.richList.forEach {
                when(it){
                    is UrlRichEditorBlock ->{
                        str.setSpan(UrlSpan(it, color), it.start, it.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        str.setSpan(object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                ds.color = color
                                ds.isUnderlineText = false
                            }

                            // Both spans hold the same block object, so the range and content the
                            // editor's watcher writes through the UrlSpan are what a click
                            // reports.
                            override fun onClick(widget: View) {
                                onSpanClickListener?.onSpanClick(it)
                            }
                        }, it.start, it.end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            return str;
        }
    }
}
