// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseMultiItemQuickAdapter: picks each row's layout from its item type.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    public static final int TYPE_NOT_FOUND = -404;
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    protected void setDefaultViewTypeLayout(int layoutResId) {
        addItemType(DEFAULT_VIEW_TYPE, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType, TYPE_NOT_FOUND));
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }
}
