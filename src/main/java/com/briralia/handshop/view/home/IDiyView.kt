package com.briralia.handshop.view.home

/**
 * A DIY home module view that reloads its own data when the page refreshes.
 */
interface IDiyView {
    fun loadData()
}
