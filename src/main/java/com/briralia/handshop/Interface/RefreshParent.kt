/*
 * Declares what a refresh container exposes: its refresh layout, its current child, and refresh
 * and load-more hooks that do nothing by default.
 */
package com.briralia.handshop.Interface

import com.scwang.smartrefresh.layout.api.RefreshLayout

interface RefreshParent {
    val refreshLayout: RefreshLayout?

    val currentChild: RefreshChild?

    fun onRefresh() {

    }

    fun onLoadMore() {

    }
}
