// Stand-in for SmartRefreshLayout 1.x SimpleMultiPurposeListener: an OnMultiPurposeListener that does nothing by default.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SimpleMultiPurposeListener implements OnMultiPurposeListener {
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
