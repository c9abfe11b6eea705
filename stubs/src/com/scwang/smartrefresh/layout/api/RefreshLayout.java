// Stand-in for SmartRefreshLayout 1.x RefreshLayout: the refresh and load-more controls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    RefreshLayout setDisableContentWhenLoading(boolean disable);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshState getState();

    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishRefreshWithNoMoreData();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();
}
