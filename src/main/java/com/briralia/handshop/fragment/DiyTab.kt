package com.briralia.handshop.fragment

/** A tab page of a DIY module screen that the module's search bar can drive. */
interface DiyTab {
    fun startSearch()
}
