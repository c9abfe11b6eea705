// Stand-in for BaseRecyclerViewAdapterHelper 2.x DraggableController: drag support for an adapter, moving its items and telling the listener.
package com.chad.library.adapter.base;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

public class DraggableController {
    private static final int NO_TOGGLE_VIEW = 0;
    private final BaseQuickAdapter mAdapter;
    private boolean itemDragEnabled;
    private int mToggleViewId = NO_TOGGLE_VIEW;
    private boolean mDragOnLongPress = true;
    private ItemTouchHelper mItemTouchHelper;
    private OnItemDragListener mOnItemDragListener;

    public DraggableController(BaseQuickAdapter adapter) {
        mAdapter = adapter;
    }

    public void initView(final BaseViewHolder holder) {
        if (mItemTouchHelper == null || !itemDragEnabled || mToggleViewId == NO_TOGGLE_VIEW
                || mAdapter.isFixedViewType(holder.getItemViewType())) {
            return;
        }
        View toggleView = holder.getView(mToggleViewId);
        if (toggleView == null) {
            return;
        }
        if (mDragOnLongPress) {
            toggleView.setOnLongClickListener(v -> {
                if (mItemTouchHelper != null && itemDragEnabled) {
                    mItemTouchHelper.startDrag(holder);
                }
                return true;
            });
        } else {
            toggleView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN && mItemTouchHelper != null && itemDragEnabled) {
                    mItemTouchHelper.startDrag(holder);
                    return true;
                }
                return false;
            });
        }
    }

    public boolean hasToggleView() {
        return mToggleViewId != NO_TOGGLE_VIEW;
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        enableDragItem(itemTouchHelper, NO_TOGGLE_VIEW, true);
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper, int toggleViewId, boolean dragOnLongPress) {
        itemDragEnabled = true;
        mItemTouchHelper = itemTouchHelper;
        mToggleViewId = toggleViewId;
        mDragOnLongPress = dragOnLongPress;
    }

    public void disableDragItem() {
        itemDragEnabled = false;
        mItemTouchHelper = null;
    }

    public boolean isItemDraggable() {
        return itemDragEnabled;
    }

    public void setOnItemDragListener(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - mAdapter.getHeaderLayoutCount();
    }

    public void onItemDragStart(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        List data = mAdapter.getData();
        if (from >= 0 && from < data.size() && to >= 0 && to < data.size()) {
            if (from < to) {
                for (int i = from; i < to; i++) Collections.swap(data, i, i + 1);
            } else {
                for (int i = from; i > to; i--) Collections.swap(data, i, i - 1);
            }
            mAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (mOnItemDragListener != null && itemDragEnabled) {
            mOnItemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }
}
