/*
 * Extends arrow-key cursor handling so that tapping a ClickableSpan runs its onClick. On DOWN and
 * UP, the touch point is shifted into layout coordinates and mapped to the nearest text offset.
 * The first ClickableSpan found at that offset decides the outcome. On UP, the click fires only
 * when x lies strictly between the pixel positions of the span's start and end. A tap whose
 * nearest offset only touches a link, but falls outside its drawn extent, does nothing.
 */
package com.briralia.handshop.view.richedit

import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MotionEvent
import android.widget.TextView

class MyMovementMethod : ArrowKeyMovementMethod() {

    companion object {

        private var sInstance: MyMovementMethod? = null

        /**
         * Creates one shared instance on the first call, and every later call returns it.
         */
        fun getInstance(): MovementMethod {
            if (sInstance == null) {
                sInstance = MyMovementMethod()
            }

            return sInstance!!
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        var x = event.x.toInt()
        var y = event.y.toInt()

        val action = event.action
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_DOWN) {
            // Removing padding and adding scroll puts x and y in the layout's own coordinate
            // space, which getLineForVertical and getOffsetForHorizontal expect.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val link = buffer.getSpans(off, off, ClickableSpan::class.java)

            // DOWN and UP over a link are both consumed and never reach the superclass, so the
            // cursor stays put on link taps; only UP can fire the click.
            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    val startX = layout.getPrimaryHorizontal(buffer.getSpanStart(link[0]))
                    val endX = layout.getPrimaryHorizontal(buffer.getSpanEnd(link[0]))
                    Log.i("MovementMethod", "$x" + "        $startX" + "       $endX")
                    if(x > startX && x< endX){
                        link[0].onClick(widget)
                    } else {
                        Log.i("MovementMethod", "touch位置不在ClickSpan范围，不触发onClick")
                    }
                }
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
