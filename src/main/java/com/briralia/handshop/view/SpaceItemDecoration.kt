package com.briralia.handshop.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item offsets in px: [left] and [right] on every item, [top] above the first item only and
 * [bottom] below every item (the space between items).
 */
class SpaceItemDecoration(
    private val left: Int,
    private val right: Int,
    private val top: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {
    /** [space] below every item. */
    constructor(space: Int) : this(0, 0, 0, space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(left, if (position == 0) top else 0, right, bottom)
    }
}
