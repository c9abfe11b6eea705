// Stand-in for SmartRefreshLayout 1.x: wraps its content, refreshes on autoRefresh and loads more when a list scrolls to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mNoMoreData;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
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
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None) {
            return false;
        }
        mState = RefreshState.Refreshing;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoLoadMore() {
        if (mState != RefreshState.None || mNoMoreData || mLoadMoreListener == null) {
            return false;
        }
        mState = RefreshState.Loading;
        mLoadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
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
}
