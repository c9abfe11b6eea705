// Stand-in for SmartRefreshLayout 1.x OnMultiPurposeListener: told of every refresh state change.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface OnMultiPurposeListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
