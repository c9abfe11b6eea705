/*
 * Keeps selection on the items themselves. Each row click flips the item's selected flag, redraws
 * that row and reports the change. getSelectedList, isAllSelected and selectAll read or set the
 * flags across the whole data list. canSelect gates both clicks and selecting all, joining the
 * adapter-wide switch with each item's own enable flag. The constructor that takes a layout id
 * makes that one layout serve every view type.
 */
package com.briralia.handshop.adapter;

import android.view.ViewGroup;

import com.briralia.handshop.modle.SelectItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice list adapter: a row click toggles the item's selected state (while selection is
 * enabled and canSelect allows it) and tells the check-change listener. Rows use one layout, or
 * the item-type layouts a subclass registers.
 */
public abstract class MultipleSelectAdapter<T extends SelectItem> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    private int singleLayoutResId;
    private boolean enableSelect = true;
    private OnCheckChangeListener<T> onCheckChangeListener;

    public MultipleSelectAdapter(List<T> data) {
        super(data);
        setOnItemClickListener((adapter, view, position) -> {
            T item = getItem(position);
            if (item == null || !canSelect(item)) return;
            item.setSelect(!item.isSelected());
            // Click positions count data items only, so the header count is added to reach the
            // adapter row: with one header, item 0 redraws row 1.
            notifyItemChanged(position + getHeaderLayoutCount());
            if (onCheckChangeListener != null) onCheckChangeListener.onCheckChange(item, item.isSelected());
        });
    }

    public MultipleSelectAdapter(int layoutResId, List<T> data) {
        this(data);
        singleLayoutResId = layoutResId;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // A zero id, as left by the one-argument constructor, falls back to the layouts registered
        // per item type.
        return singleLayoutResId != 0 ? createBaseViewHolder(parent, singleLayoutResId) : super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        onConvert(helper, item);
    }

    protected void onConvert(BaseViewHolder helper, T item) {
    }

    public boolean canSelect(T t) {
        return enableSelect && t.isEnable();
    }

    public boolean enableSelect() {
        return enableSelect;
    }

    public void setEnableSelect(boolean enableSelect) {
        this.enableSelect = enableSelect;
    }

    public List<T> getSelectedList() {
        List<T> list = new ArrayList<>();
        for (T t : getData()) {
            if (t.isSelected()) list.add(t);
        }
        return list;
    }

    /** An empty list never counts as all selected. */
    public boolean isAllSelected() {
        return !getData().isEmpty() && getSelectedList().size() == getData().size();
    }

    public void selectAll(boolean select) {
        for (T t : getData()) {
            // Selecting skips the items canSelect refuses, while clearing clears every item,
            // disabled ones included.
            if (!select || canSelect(t)) t.setSelect(select);
        }
        // A bulk change reports a null item together with the new state.
        if (onCheckChangeListener != null) onCheckChangeListener.onCheckChange(null, select);
    }

    public void setOnCkeckChangeListener(OnCheckChangeListener<T> listener) {
        this.onCheckChangeListener = listener;
    }

    public interface OnCheckChangeListener<T> {
        void onCheckChange(T item, boolean checked);
    }
}
