/*
 * A RecyclerView whose onTouchEvent returns false without calling super, so it never consumes
 * touches itself.
 */
package com.briralia.handshop.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoTouchRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
