/*
 * Spaces the items of a grid, staggered grid or one-column list evenly, leaving a chosen number of
 * leading and trailing items without offsets. getItemOffsets takes the span count, the item's
 * column and whether it is in the first spaced row from the layout manager. It then splits spacing
 * between left and right so every column gets the same total.
 */
package com.briralia.handshop.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpaceItemDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    private var startFromSize = 0
    private var endFromSize = 1

    fun setNoShowSpace(startFromSize: Int, endFromSize: Int): GridSpaceItemDecoration = apply {
        this.startFromSize = startFromSize
        this.endFromSize = endFromSize
    }

    fun setEndFromSize(endFromSize: Int): GridSpaceItemDecoration = apply {
        this.endFromSize = endFromSize
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // The default endFromSize of 1 skips the last item: with 10 items, position 9 gets no
        // offset.
        if (adapterPosition < startFromSize || adapterPosition >= itemCount - endFromSize) return
        val position = adapterPosition - startFromSize
        val spanCount: Int
        val column: Int
        val firstRow: Boolean
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                spanCount = lm.spanCount
                column = lm.spanSizeLookup.getSpanIndex(adapterPosition, spanCount)
                // The first row is the span group that holds startFromSize, the first spaced item.
                firstRow = lm.spanSizeLookup.getSpanGroupIndex(adapterPosition, spanCount) ==
                        lm.spanSizeLookup.getSpanGroupIndex(startFromSize, spanCount)
            }
            is StaggeredGridLayoutManager -> {
                spanCount = lm.spanCount
                column = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
                firstRow = position < spanCount
            }
            else -> {
                spanCount = 1
                column = 0
                firstRow = position == 0
            }
        }
        if (includeEdge) {
            // Example: spacing 30 with 3 columns gives left/right of 30/10, 20/20 and 10/30. Each
            // column then takes 40, and the outer and inner gaps are all 30; integer division can
            // drop a pixel.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (firstRow) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // Without edges the same 30 and 3 columns give 0/20, 10/10 and 20/0, so only inner
            // gaps of 30 remain and no bottom is added.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (!firstRow) outRect.top = spacing
        }
    }
}
