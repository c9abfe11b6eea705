package com.briralia.handshop.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets in px for a horizontal list: [space] right of every item but the last, [left] before the first item,
 * [top] and [bottom] on every item.
 */
class HSpaceItemDecoration(
    private val space: Int,
    private val left: Int,
    private val top: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(if (position == 0) left else 0, top, if (position == last) 0 else space, bottom)
    }
}
