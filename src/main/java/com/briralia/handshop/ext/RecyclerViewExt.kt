package com.briralia.handshop.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list laid out inside a scrolling page: fixed size, no own nested scrolling or overscroll. */
fun RecyclerView.fixedSize() {
    setHasFixedSize(true)
    isNestedScrollingEnabled = false
    overScrollMode = View.OVER_SCROLL_NEVER
}
