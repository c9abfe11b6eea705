// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseItemDraggableAdapter: moves items when rows are dragged and tells the drag listener.
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.List;

/**
 * Only the drag part of the library adapter is here. The library class also offers
 * swipe-to-dismiss, which this stub leaves out.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final DraggableController mDraggableController = new DraggableController(this);

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        mDraggableController.initView(holder);
    }

    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return mDraggableController.getViewHolderPosition(viewHolder);
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        mDraggableController.enableDragItem(itemTouchHelper);
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        mDraggableController.enableDragItem(itemTouchHelper, toggleViewId, dragOnLongPress);
    }

    public void disableDragItem() {
        mDraggableController.disableDragItem();
    }

    public boolean isItemDraggable() {
        return mDraggableController.isItemDraggable();
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mDraggableController.setOnItemDragListener(onItemDragListener);
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        mDraggableController.onItemDragStart(viewHolder);
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mDraggableController.onItemDragMoving(source, target);
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        mDraggableController.onItemDragEnd(viewHolder);
    }
}
