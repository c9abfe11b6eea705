// Stand-in for SmartRefreshLayout 1.x RefreshLayout: the refresh and load-more controls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshState getState();

    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();
}
