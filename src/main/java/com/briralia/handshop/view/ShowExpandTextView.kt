/*
 * Shows text folded to showMaxLine lines ending in "..." with a "全文" link, or unfolded with a "收起"
 * link; tapping either link switches between the two states. setExpandText first sets the plain
 * text and queues a task in runInMeasure. Once a layout exists, the next onMeasure runs that task
 * once: it reads line offsets and widths and replaces the text with the spanned version. onMeasure
 * also fixes the height at most once per setExpandText call, guarded by isCalculate, and leaves
 * room for the extra link line.
 */
package com.briralia.handshop.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.briralia.handshop.helper.TextSpanHelper

class ShowExpandTextView :AppCompatTextView{

    var spanBuilder = SpannableStringBuilder()

    /**
     * This is set once onMeasure has fixed the height; setExpandText resets it so that the next
     * measure recomputes.
     */
    var isCalculate = false

    var isExpanded:Boolean = false

    var callback:((Boolean)->Unit)? = null

    var content:CharSequence? = null

    /**
     * Number of lines kept when folded; zero or less turns folding off.
     */
    var showMaxLine = -1

     /**
      * One-shot task that runs at the end of onMeasure and is then cleared.
      */
     var runInMeasure:(()->Unit)? =null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if(showMaxLine>0 &&isExpanded.not()){
            // Only text with more than showMaxLine lines is clamped; for example, showMaxLine 3
            // and a line height of 20 px give 80 px and maxLines 4, which is room for three text
            // lines plus the 全文 line.
            if((layout?.lineCount?:0)>=(showMaxLine+1) && isCalculate.not()){
                val fontMetrics = paint.fontMetrics

                //计算一行的高度
                val lineHeight = fontMetrics.bottom - fontMetrics.top

                //整体计算应该显示的高度
                val needHeight = lineHeight*(showMaxLine+1)
                maxLines = showMaxLine+1
                println("ShowExpandTextView needHeight${needHeight}")
                // Measures again with the exact height, so this result replaces the first
                // measurement.
                super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(needHeight.toInt(),MeasureSpec.EXACTLY))

                isCalculate = true
            }
        }

        //全文设置,
        if(isExpanded && layout!=null && isCalculate.not()){
            //清除最大行数，让其最大化
            maxLines = Int.MAX_VALUE
            //计算一行的高度
            val fontMetrics = paint.fontMetrics
            // The unfolded height is the laid-out text plus one line for the 收起 link, which is
            // appended after a newline.
            val lineHeight = fontMetrics.bottom - fontMetrics.top
            val needHeight = lineHeight + layout.height
            super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(needHeight.toInt(),MeasureSpec.EXACTLY))
            isCalculate = true
        }
        runInMeasure?.let {
            it.invoke()
            runInMeasure = null
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }


    /**
     * The callback is told the new state at once, before the text changes; super.setText at the
     * end puts the full plain content in place so that the queued task measures its real line
     * breaks.
     */
    fun setExpandText(content:CharSequence,isExpanded:Boolean,callback:(Boolean)->Unit){
        this.isExpanded = isExpanded
        this.callback = callback
        this.content = content
        isCalculate = false
        callback(isExpanded)
        //生成文字

        runInMeasure = runInMeasure@{
            try {
                if(showMaxLine>0){
                    // Without a layout the task does nothing, and because onMeasure clears it, the
                    // plain text stays.
                    if(layout==null)return@runInMeasure
                    val expandText = "..."
                    //计算expandText的width
                    val calculateTextWidth = paint.measureText(expandText)

                    // Folding is needed when there are more lines than showMaxLine, or exactly
                    // showMaxLine lines whose last line can't also fit "..." plus one 测 width:
                    // with a width of 300, a last line ending at 270, "..." at 12 and 测 at 14 give
                    // 296, so nothing is folded.
                    if(layout.lineCount > showMaxLine
                        || (showMaxLine == layout.lineCount
                                && layout.getLineRight(showMaxLine - 1) + calculateTextWidth
                                + paint.measureText("测") > layout.width)){
                        // LinkMovementMethod makes the ClickableSpan links respond to taps.
                        movementMethod = LinkMovementMethod.getInstance()
                        if (isExpanded) {
                            val collapse =
                                "收起"
                            val expandedContent = content
                            text = TextSpanHelper.newInstance()
                                .append(expandedContent)
                                .append("\n")
                                .append(
                                    collapse,
                                    object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            // Tapping restarts the cycle with the opposite state
                                            // and the same content and callback.
                                            setExpandText(content, false, callback)
                                        }
                                    }
                                )
                                .build()
                        } else {
                            // Both offsets bound the last shown line, index showMaxLine-1;
                            // breakText then counts how many of its characters fit in the width
                            // left after "...".
                            val interceptorEnd = layout.getLineStart(showMaxLine-1)

                            val interceptorStart = layout.getLineEnd(showMaxLine - 1)

                            val substring: CharSequence =
                                content.subSequence(
                                    interceptorEnd,
                                    interceptorStart
                                )


                            //第n行需要展示给用户的数据

                            val breakText = paint.breakText(substring.toString(), true,
                                layout.width-calculateTextWidth, null)

                            //获取第n-1行的end
                            val lastLineEnd = layout.getLineStart(showMaxLine - 1)

                            // The kept text runs from the start of the content to that count past
                            // the start of the last line.
                            val collapsedContent: CharSequence =
                                content.subSequence(0, breakText + lastLineEnd)
                            //如果有换行符，则错误但是可以正确展示，需要对字符进行裁剪
                            var mText = collapsedContent

                            // Cuts the last visible line at its newline; earlier lines keep their
                            // line breaks.
                            while (true){
                                // Each newline found at or after the start of the last line cuts
                                // the text there; the loop stops when none is left.
                                val indexOf = mText.indexOf("\n", lastLineEnd)
                                if(indexOf==-1){
                                    break
                                }
                                mText = mText.subSequence(0,indexOf)
                            }

                            // Folded text ends with "..." and has the 全文 link on its own line,
                            // matching the extra line that onMeasure reserves.
                            text = TextSpanHelper.newInstance()
                                .append(mText)
                                .append("...")
                                .append("\n")
                                .append(
                                    "全文",
                                    object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            setExpandText(content, true, callback)
                                        }
                                    }
                                )
                                .build()
                        }
                    }
                }

            }catch (e:Exception){
            }
        }
        super.setText(content)
    }

}
