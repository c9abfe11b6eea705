package com.briralia.handshop.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of [horizontalSpace] px between grid columns and [verticalSpace] px between rows; the
 * include flags add the same gaps at the outer left/right and top/bottom edges. Columns keep equal
 * widths.
 */
class GridDividerItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val includeHorizontalEdge: Boolean,
    private val includeVerticalEdge: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        if (includeHorizontalEdge) {
            outRect.left = horizontalSpace - column * horizontalSpace / spanCount
            outRect.right = (column + 1) * horizontalSpace / spanCount
        } else {
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        }
        if (includeVerticalEdge) {
            if (position < spanCount) outRect.top = verticalSpace
            outRect.bottom = verticalSpace
        } else if (position >= spanCount) {
            outRect.top = verticalSpace
        }
    }
}
