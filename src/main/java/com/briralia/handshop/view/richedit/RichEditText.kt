/*
 * Editable field that holds hyperlinks as spans and converts between an anchor-tag string and
 * styled text. setRichText parses a tag string through RichUtil into a SpannableString.
 * addUrlRichText, updateRichText and deleteRichText edit links in place, and getContent rebuilds
 * the tag string. Each link carries a UrlSpan pointing at its UrlRichEditorBlock, plus a
 * ClickableSpan that reports taps through onSpanClickListener. After every edit, a text watcher
 * copies each UrlSpan's live range and text back into its block, so the block offsets used by
 * insert, delete and getContent follow the current text.
 */
package com.briralia.handshop.view.richedit

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.briralia.handshop.R
import com.briralia.handshop.utils.ColorUtil

class RichEditText : AppCompatEditText {

    /**
     * Receives link taps from both parsed and inserted links. A null listener makes taps do
     * nothing.
     */
    private var onSpanClickListener: OnSpanClickListener? = null

    /**
     * Each constructor installs the shared movement method, which link taps need, and the same
     * text watcher.
     */
    constructor(context: Context) : super(context) {
        movementMethod = MyMovementMethod.getInstance()
        addTextChangedListener(object: TextWatcher{
            // Android moves span boundaries as text changes, but a block's start, end and content
            // are plain fields, so they are rewritten here after each edit. Example: typing two
            // characters before a link at 5..9 moves its span to 7..11, and the block gets start
            // 7, end 11. Typing strictly inside a link grows its EXCLUSIVE_EXCLUSIVE span, so the
            // block's content changes too.
            override fun afterTextChanged(s: Editable?) {
                if(s!=null){
                    val end = s.length
                    val spans = s.getSpans(0,end,UrlSpan::class.java)
                    for(span in spans){
                        val lastContent = span.urlRichEditorBlock.content
                        val start = s.getSpanStart(span)
                        val end = s.getSpanEnd(span)
                        span.urlRichEditorBlock.start = start
                        span.urlRichEditorBlock.end = end
                        span.urlRichEditorBlock.content = s.subSequence(start, end).toString()
                        Log.i(TAG, "$start----->$end " + "  " + lastContent + " ---->" + span.urlRichEditorBlock.content)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        movementMethod = MyMovementMethod.getInstance()
        addTextChangedListener(object: TextWatcher{
            // Same block re-sync as in the single-argument constructor.
            override fun afterTextChanged(s: Editable?) {
                if(s!=null){
                    val end = s.length
                    val spans = s.getSpans(0,end,UrlSpan::class.java)
                    for(span in spans){
                        val lastContent = span.urlRichEditorBlock.content
                        val start = s.getSpanStart(span)
                        val end = s.getSpanEnd(span)
                        span.urlRichEditorBlock.start = start
                        span.urlRichEditorBlock.end = end
                        span.urlRichEditorBlock.content = s.subSequence(start, end).toString()
                        Log.i(TAG, "$start----->$end " + "  " + lastContent + " ---->" + span.urlRichEditorBlock.content)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        movementMethod = MyMovementMethod.getInstance()
        addTextChangedListener(object: TextWatcher{
            // Same block re-sync as in the single-argument constructor.
            override fun afterTextChanged(s: Editable?) {
                if(s!=null){
                    val end = s.length
                    val spans = s.getSpans(0,end,UrlSpan::class.java)
                    for(span in spans){
                        val lastContent = span.urlRichEditorBlock.content
                        val start = s.getSpanStart(span)
                        val end = s.getSpanEnd(span)
                        span.urlRichEditorBlock.start = start
                        span.urlRichEditorBlock.end = end
                        span.urlRichEditorBlock.content = s.subSequence(start, end).toString()
                        Log.i(TAG, "$start----->$end " + "  " + lastContent + " ---->" + span.urlRichEditorBlock.content)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    fun getOnSpanClickListener(): OnSpanClickListener? {
        return onSpanClickListener
    }

    fun setOnSpanClickListener(onSpanClickListener: OnSpanClickListener?) {
        this.onSpanClickListener = onSpanClickListener
    }

    /**
     * The wrapper reads onSpanClickListener at click time, so a listener set after this call still
     * receives clicks.
     */
    fun setRichText(richStr: String) {
        setText(
            RichUtil.getRichSpan(richStr,
                ColorUtil.getColor(R.color.blue_notice_insert_link),
                object : OnSpanClickListener {
                    override fun onSpanClick(rich: BaseRichEditorBlock) {
                        onSpanClickListener?.onSpanClick(rich)
                    }
                })
        )
    }

    /**
     * 插入链接
     */
    fun addUrlRichText(title: String, href: String) {
        // Inserts at the cursor when the field has focus, otherwise at the end. Null text gives 0.
        var position = if (hasFocus()) {
            selectionStart
        } else {
            text?.length?:0
        }

        // A position strictly inside an existing link is moved to that link's end, so a link is
        // never split. Example: with a link at 4..10, a cursor at 6 becomes 10, while a cursor at
        // exactly 4 or 10 stays put.
        text?.let {
            it.getSpans(0, it.length, UrlSpan::class.java).forEach { urlSpan ->
                if (position > urlSpan.urlRichEditorBlock.start && position < urlSpan.urlRichEditorBlock.end) {
                    position = urlSpan.urlRichEditorBlock.end
                }
            }
        }


        // The new block ends at position plus the title's length, the range the inserted title
        // will occupy.
        addUrlRichText(
            position,
            UrlRichEditorBlock(title, href, BaseRichEditorBlock.TYPE_URL, position, position + title.length)
        )
    }

    /**
     * 指定位置添加链接
     */
    private fun addUrlRichText(insertPosition: Int, urlRichEditorBlock: UrlRichEditorBlock) {
        // The title becomes the visible text, and both spans cover all of it. EXCLUSIVE_EXCLUSIVE
        // keeps text typed at either edge outside the link.
        val str = urlRichEditorBlock.content
        val spanStr = SpannableString(str)
        spanStr.setSpan(UrlSpan(urlRichEditorBlock, resources.getColor(R.color.colorAccent)), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Its color and underline settings apply colorAccent over the text. A click reports this
        // exact block object, whose fields the watcher keeps updating.
        spanStr.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.colorAccent)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                onSpanClickListener?.onSpanClick(urlRichEditorBlock)
            }
        }, 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        text ?.let {
            // This insert fires the text watcher, which re-syncs every block, including links
            // shifted right by the insert.
            text?.insert(insertPosition, spanStr)
        }
        // Puts the cursor just after the new link.
        setSelection(insertPosition + spanStr.length)
    }

    /**
     * Keeps the old start and derives the new end from the new title's length. The old block's
     * offsets must still match the text, because the delete uses them.
     */
    fun updateRichText(oldUrlRichEditorBlock: UrlRichEditorBlock, title: String, href: String) {
        updateRichText(oldUrlRichEditorBlock,
            UrlRichEditorBlock(
                title,
                href,
                BaseRichEditorBlock.TYPE_URL,
                oldUrlRichEditorBlock.start,
                oldUrlRichEditorBlock.start + title.length
            )
        )
    }

    private fun updateRichText(oldUrlRichEditorBlock: UrlRichEditorBlock, newUrlRichEditorBlock: UrlRichEditorBlock) {
        // The delete has to run first, since the new block's start is only correct once the old
        // range is gone. Example: old link 3..8 with new title "abc" means delete 3..8, then
        // insert at 3, giving 3..6.
        deleteRichText(oldUrlRichEditorBlock)
        addUrlRichText(newUrlRichEditorBlock.start, newUrlRichEditorBlock)
    }

    /**
     * Removes the text in the block's recorded range. The watcher then updates the offsets of the
     * links after it.
     */
    fun deleteRichText(urlRichEditorBlock: UrlRichEditorBlock) {
        text?.delete(urlRichEditorBlock.start, urlRichEditorBlock.end)
    }

    /**
     * Text with tags stripped, plus the blocks found in it, with offsets relative to content.
     */
    data class RichResult(var content: String, val richList:ArrayList<BaseRichEditorBlock>)

    /**
     * Walks the links left to right, copying the plain text between them and writing each link as
     * an a tag from its block's href and content. Example: "ab", then link "cd" at 2..4 with href
     * h, then "e" gives ab<a href="h">cd</a>e. It relies on the watcher having synced the block
     * offsets.
     */
    fun getContent():String{
        val builder = StringBuilder()
        /**
         * Empty or null text returns an empty string.
         */
        if(TextUtils.isEmpty(text)){
            return ""
        }
        text?.let {
            val end = it.length
            val spans = it.getSpans(0, end, UrlSpan::class.java)
            // 按起始位置排序
            if (spans.size > 1) {
                // Sorting by block start makes the walk go left to right, which the lastEnd
                // bookkeeping needs.
                spans.sortBy { it.urlRichEditorBlock.start }
            }
            val text = it.toString()
            var lastEnd = 0
            spans.forEach {
                val start = it.urlRichEditorBlock.start
                val end = it.urlRichEditorBlock.end
                // A link at offset 0, or one directly after the previous link, has no gap text
                // before it.
                if (start != 0 && start != lastEnd) {
                    Log.i("wasd", "$lastEnd --> $start")
                    if(lastEnd<start){
                        builder.append(text.substring(lastEnd,start))
                    }
                }
                val s = StringBuilder().append("<a href=\"")
                    .append(it.urlRichEditorBlock.href)
                    .append("\">")
                    .append(it.urlRichEditorBlock.content)
                    .append("</a>")
                    .toString()
                builder.append(s)
                lastEnd = end
            }
            // Appends the text after the last link, or the whole text when there are no links.
            if (lastEnd != text.length) {
                builder.append(text.substring(lastEnd))
            }
        }
        return builder.toString()
    }

    companion object {
        const val TAG = "RichEditText"
    }
}
