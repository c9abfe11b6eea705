// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseItemDraggableAdapter: moves items when rows are dragged.
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(List<T> data) {
        super(data);
    }

    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getViewHolderPosition(source);
        int to = getViewHolderPosition(target);
        if (from >= 0 && from < mData.size() && to >= 0 && to < mData.size()) {
            if (from < to) {
                for (int i = from; i < to; i++) Collections.swap(mData, i, i + 1);
            } else {
                for (int i = from; i > to; i--) Collections.swap(mData, i, i - 1);
            }
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
    }
}
