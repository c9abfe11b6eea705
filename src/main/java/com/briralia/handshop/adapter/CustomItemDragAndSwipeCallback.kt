package com.briralia.handshop.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter

/**
 * Grid drag without swipe: rows move in all four directions while the adapter's drag is enabled
 * (edit mode), and each move is handed to the adapter.
 */
class CustomItemDragAndSwipeCallback(private val adapter: BaseItemDraggableAdapter<*, *>) :
    ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled(): Boolean = adapter.isItemDraggable

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        )

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (source.itemViewType != target.itemViewType) return false
        adapter.onItemDragMoving(source, target)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
