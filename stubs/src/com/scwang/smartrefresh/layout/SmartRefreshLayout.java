// Stand-in for SmartRefreshLayout 1.x: wraps its content, refreshes on autoRefresh (once the caller has returned) and loads more when a list scrolls to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private RefreshHeader mRefreshHeader;
    private boolean mNoMoreData;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mDisableContentWhenLoading;
    private boolean mDisableContentWhenRefresh;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Load more starts only when a RecyclerView child is scrolled down to its end; this stub
        // has no footer, so the user can't drag one up as in the library.
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mEnableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (mDisableContentWhenRefresh && mState == RefreshState.Refreshing) || (mDisableContentWhenLoading && mState == RefreshState.Loading) || super.onInterceptTouchEvent(ev);
    }

    private void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (old != state && mMultiPurposeListener != null) {
            mMultiPurposeListener.onStateChanged(this, old, state);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        // The header is only kept: this stub adds no header view, so nothing can be pulled down or
        // drawn, and a refresh starts only through autoRefresh.
        mRefreshHeader = header;
        return this;
    }

    public boolean isEnableRefresh() {
        return mEnableRefresh;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        mDisableContentWhenLoading = disable;
        return this;
    }

    @Override
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        mDisableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        notifyStateChanged(RefreshState.Refreshing);
        // As the library, which refreshes once its header has come down: after the caller has returned.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData || mLoadMoreListener == null) {
            return false;
        }
        notifyStateChanged(RefreshState.Loading);
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored, and the state passes through RefreshFinish to None at once,
        // where the library first shows the header's finish state and closes it after a delay.
        if (mState == RefreshState.Refreshing) {
            notifyStateChanged(RefreshState.RefreshFinish);
            notifyStateChanged(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh(true);
        // No more data is only a flag here that makes autoLoadMore return false; the library also
        // switches its footer to show that no more data is left.
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored, and None follows LoadFinish at once, without the footer's
        // finish state and close animation that the library shows first.
        if (mState == RefreshState.Loading) {
            notifyStateChanged(RefreshState.LoadFinish);
            notifyStateChanged(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    // As the real layout, its children get its own LayoutParams (callers cast a child's params to them).
    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
