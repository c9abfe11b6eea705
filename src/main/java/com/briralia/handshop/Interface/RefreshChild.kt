package com.briralia.handshop.Interface

/**
 * A page inside a RefreshParent: the parent's pull asks it to reload, and it reports when done.
 */
interface RefreshChild {
    fun onRefresh()

    fun onRefreshComplete()
}
