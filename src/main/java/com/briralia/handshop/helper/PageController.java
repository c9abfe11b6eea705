/*
 * Tracks which page of a list is loading and turns each result into adapter updates, spinner
 * endings and empty or error views. bind wires pull-to-refresh to loadData(1) and load-more to
 * loadData with the next index. The base loadData only records indexes, so results come back
 * through refreshing or refreshingFail. Both route into setCurrentState, which drives the layout
 * and views and then calls one of the overridable hooks.
 */
package com.briralia.handshop.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

/**
 * Drives a paged list: page index, refresh/load-more spinners and the empty/error views.
 * State: 1 = data, 2 = empty, 3 = error.
 */
public class PageController<T> {
    protected int pageIndex = 1;
    /**
     * Index held before the latest loadData, put back by refreshingFail so a failed page can be
     * asked for again.
     */
    private int lastPageIndex = 1;
    protected int currentState;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    private View emptyView;
    private View errorView;

    public void bind(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, BaseQuickAdapter adapter,
                     RecyclerView.LayoutManager layoutManager) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        if (recyclerView != null) {
            if (layoutManager != null) recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(layout -> loadData(1));
            // Asks for the page after the one last recorded: with pageIndex 2 this loads page 3.
            refreshLayout.setOnLoadMoreListener(layout -> loadData(pageIndex + 1));
        }
    }

    public void loadData(int pageIndex) {
        this.lastPageIndex = this.pageIndex;
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Hook to look at a non-empty page before it is shown. */
    protected void dataCheck(List<T> list) {
    }

    public void refreshing(List<T> list) {
        refreshing(list, refreshLayout == null ? null : refreshLayout.getState());
    }

    @SuppressWarnings("unchecked")
    public void refreshing(List<T> list, RefreshState state) {
        // A page replaces the list when it is page 1 or the layout is mid pull-to-refresh, and is
        // appended otherwise; state is null when no layout is bound, leaving only the index test.
        boolean firstPage = pageIndex == 1 || state == RefreshState.Refreshing;
        if (!DataUtil.listIsNull(list)) {
            dataCheck(list);
            if (adapter != null) {
                if (firstPage) adapter.setNewData(list);
                else adapter.addData(list);
            }
            setCurrentState(1);
        } else {
            // An empty later page keeps the rows already shown; only an empty first page clears
            // them.
            if (firstPage && adapter != null) adapter.setNewData(null);
            setCurrentState(2);
        }
    }

    public void refreshingFail() {
        // Example: on page 2, load-more calls loadData(3), recording 2 as the last index; a
        // failure puts pageIndex back to 2, so the next load-more asks for 3 again.
        pageIndex = lastPageIndex;
        setCurrentState(3);
    }

    public void setCurrentState(int state) {
        currentState = state;
        switch (state) {
            case 1:
                ViewUtils.setGone(emptyView);
                ViewUtils.setGone(errorView);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(true);
                    // Clears a no-more-data mark left by an earlier empty page, so load-more works
                    // again.
                    refreshLayout.resetNoMoreData();
                }
                onLoadComplete();
                break;
            case 2:
                // The empty view is set only when the adapter holds no rows; an empty later page
                // keeps the list and just ends load-more with no more data.
                if (adapter != null && DataUtil.listIsNull(adapter.getData())) {
                    emptyView = getEmptyView();
                    if (emptyView != null) adapter.setEmptyView(emptyView);
                    ViewUtils.setGone(errorView);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                onLoadDataEmpty();
                break;
            case 3:
                if (adapter != null && DataUtil.listIsNull(adapter.getData())) {
                    errorView = getErrorView();
                    if (errorView != null) adapter.setEmptyView(errorView);
                    ViewUtils.setGone(emptyView);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    // false ends the load-more spinner as failed rather than finished.
                    refreshLayout.finishLoadMore(false);
                }
                onLoadDataFail();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null here, so no empty view is set unless a subclass supplies one; getErrorView
     * works the same way.
     */
    public View getEmptyView() {
        return null;
    }

    public View getErrorView() {
        return null;
    }

    public void onLoadComplete() {
    }

    public void onLoadDataEmpty() {
    }

    public void onLoadDataFail() {
    }
}
