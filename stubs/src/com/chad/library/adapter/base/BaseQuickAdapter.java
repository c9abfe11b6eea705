// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: binds items through convert, with header, footer and empty views, item and item-child clicks.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x00000111;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;
    private RecyclerView mRecyclerView;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        if (mData.size() == newData.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() + getHeaderLayoutCount());
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // A second bind just binds again here; the library throws a RuntimeException when the
        // adapter is already bound to a RecyclerView.
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public List<T> getData() {
        return mData;
    }

    /** Shows the sub items of the expandable item at [position] under it; returns how many were added. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof com.chad.library.adapter.base.entity.IExpandable)) return 0;
        com.chad.library.adapter.base.entity.IExpandable<T> expandable = (com.chad.library.adapter.base.entity.IExpandable<T>) item;
        if (expandable.isExpanded()) return 0;
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        // Only direct sub items are inserted and the whole list is redrawn; the library also
        // inserts the children of sub items that are already expanded and notifies just the
        // inserted range.
        if (count > 0) mData.addAll(position - getHeaderLayoutCount() + 1, subItems);
        notifyDataSetChanged();
        return count;
    }

    /** Hides the sub items of the expandable item at [position]; returns how many were removed. */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof com.chad.library.adapter.base.entity.IExpandable)) return 0;
        com.chad.library.adapter.base.entity.IExpandable<T> expandable = (com.chad.library.adapter.base.entity.IExpandable<T>) item;
        if (!expandable.isExpanded()) return 0;
        expandable.setExpanded(false);
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        // removeAll drops every element equal to a sub item anywhere in the list and leaves the
        // children of expanded sub items in place; the library removes each sub item once,
        // collapsing expanded ones first.
        if (count > 0) mData.removeAll(subItems);
        notifyDataSetChanged();
        return count;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getEmptyViewCount() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty() ? 1 : 0;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newFixedLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        if (getHeaderLayoutCount() > 0) {
            mHeaderLayout.removeViewAt(0);
            mHeaderLayout.addView(header, 0);
            notifyDataSetChanged();
        } else {
            addHeaderView(header);
        }
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        setHeaderFooterEmpty(isHeadAndEmpty, false);
    }

    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newFixedLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        if (getFooterLayoutCount() > 0) {
            mFooterLayout.removeViewAt(0);
            mFooterLayout.addView(footer, 0);
            notifyDataSetChanged();
        } else {
            addFooterView(footer);
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() > 0) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                params.width = lp.width;
                params.height = lp.height;
            }
            mEmptyLayout.setLayoutParams(params);
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            int count = 1;
            if (mHeadAndEmptyEnable && getHeaderLayoutCount() != 0) count++;
            if (mFootAndEmptyEnable && getFooterLayoutCount() != 0) count++;
            return count;
        }
        // No load-more row is counted; the library adds one after the footer once load more is
        // enabled.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            boolean header = mHeadAndEmptyEnable && getHeaderLayoutCount() != 0;
            if (position == 0) return header ? HEADER_VIEW : EMPTY_VIEW;
            if (position == 1 && header) return EMPTY_VIEW;
            return FOOTER_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int adjPosition = position - headers;
        return adjPosition < mData.size() ? getDefItemViewType(adjPosition) : FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected boolean isFixedViewType(int type) {
        return type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /** Builds the holder class named by the adapter's type arguments, or a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Class<?> holderClass = holderClassOf(c.getGenericSuperclass());
            if (holderClass != null) {
                try {
                    if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                        Constructor<?> constructor = holderClass.getDeclaredConstructor(getClass(), View.class);
                        constructor.setAccessible(true);
                        return (K) constructor.newInstance(this, view);
                    }
                    Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    return (K) constructor.newInstance(view);
                } catch (ReflectiveOperationException e) {
                    break;
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private static Class<?> holderClassOf(Type type) {
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
            Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
            if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                return (Class<?>) raw;
            }
        }
        return null;
    }

    private void bindViewClickListener(final K holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, position - getHeaderLayoutCount());
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition();
                return position != RecyclerView.NO_POSITION && mOnItemLongClickListener != null
                        && mOnItemLongClickListener.onItemLongClick(this, v, position - getHeaderLayoutCount());
            });
        }
    }

    @Override
    public void onBindViewHolder(@Nullable K holder, int position) {
        int type = holder.getItemViewType();
        if (type != HEADER_VIEW && type != FOOTER_VIEW && type != EMPTY_VIEW) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (isFixedViewType(type)) {
                        return grid.getSpanCount();
                    }
                    // With no lookup set, each data row takes one span; the library instead uses
                    // the lookup the GridLayoutManager had before, which this one replaces.
                    return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
