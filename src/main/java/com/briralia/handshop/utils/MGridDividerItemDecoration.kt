package com.briralia.handshop.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of [horizontalSpace] px between the columns of a grid (no gap at the outer edges, all
 * columns keep the same width) and [verticalSpace] px between rows.
 */
class MGridDividerItemDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) :
    RecyclerView.ItemDecoration() {
    /** With [spaceBetweenRows], rows are kept [horizontalSpace] apart as well. */
    constructor(horizontalSpace: Int, verticalSpace: Int, spaceBetweenRows: Boolean) :
        this(horizontalSpace, if (spaceBetweenRows) horizontalSpace + verticalSpace else verticalSpace)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.top = if (position >= spanCount) verticalSpace else 0
    }
}
