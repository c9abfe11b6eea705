// Stand-in for BaseRecyclerViewAdapterHelper 2.x ItemDragAndSwipeCallback: ItemTouchHelper callback that drags rows through a DraggableController (no swipe).
package com.chad.library.adapter.base.callback;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.DraggableController;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final DraggableController mController;
    private RecyclerView.ViewHolder mDragging;

    public ItemDragAndSwipeCallback(DraggableController controller) {
        mController = controller;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mController.isItemDraggable() && !mController.hasToggleView();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe is always off here, unlike the library, where it is on once swiping is enabled on
        // the adapter.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) {
            return makeMovementFlags(0, 0);
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts may drag sideways here, while the library's default drag flags allow
        // all four directions whatever the layout manager.
        int dragFlags = manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        mController.onItemDragMoving(source, target);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            mDragging = viewHolder;
            mController.onItemDragStart(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (mDragging == viewHolder) {
            mDragging = null;
            mController.onItemDragEnd(viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
