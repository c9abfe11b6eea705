package com.briralia.handshop.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Re-spreads the two-column video grid when its items change, so cells of different heights
 * don't leave gaps.
 */
class VideoShopContentAdapterObserver(
    private val adapter: RecyclerView.Adapter<*>,
    private val fragment: VideoShopContentFragment
) : RecyclerView.AdapterDataObserver() {

    private fun relayout() {
        if (adapter.itemCount == 0) return
        (fragment.recycleView?.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
    }

    override fun onChanged() = relayout()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = relayout()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = relayout()
}
