package com.briralia.handshop.Interface

/**
 * A page inside a RefreshParent: the parent's pull asks it to reload, and it reports when done.
 */
interface RefreshChild {
    fun onRefresh()

    fun onRefreshComplete()

    /** Switches the page's rows to another style; pages without styles ignore it. */
    fun updateItemStyle(itemStyle: Int) {}
}
