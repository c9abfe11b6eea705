package com.briralia.handshop.decoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps between the items of a sectioned grid (GridLayoutManager, section headers span the
 * whole row and get no gap). Sizes are in dp: gaps between columns and rows, and the padding at the
 * left/right edge and above the first row of a section.
 */
class GridSectionAverageGapItemDecoration(
    private val gapHorizontalDp: Float,
    private val gapVerticalDp: Float,
    private val sectionEdgeHPaddingDp: Float,
    private val sectionEdgeVPaddingDp: Float
) : RecyclerView.ItemDecoration() {

    private fun px(dp: Float) = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = manager.spanCount
        val lookup = manager.spanSizeLookup
        if (lookup.getSpanSize(position) >= spanCount) return
        val gap = px(gapHorizontalDp)
        val edge = px(sectionEdgeHPaddingDp)
        val eachWidth = (2 * edge + (spanCount - 1) * gap) / spanCount
        val column = lookup.getSpanIndex(position, spanCount)
        outRect.left = edge + column * (gap - eachWidth)
        outRect.right = eachWidth - outRect.left
        // The first row after a header (or at the top) gets the section padding, later rows the gap.
        val rowStart = position - column
        val firstRow = rowStart == 0 || lookup.getSpanSize(rowStart - 1) >= spanCount
        outRect.top = if (firstRow) px(sectionEdgeVPaddingDp) else px(gapVerticalDp)
    }
}
