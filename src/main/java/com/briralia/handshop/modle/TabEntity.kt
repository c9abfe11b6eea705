package com.briralia.handshop.modle

import com.flyco.tablayout.listener.CustomTabEntity

/** A CommonTabLayout tab: title with its selected and unselected icons (0 for none). */
class TabEntity(private val title: String, private val selectedIcon: Int, private val unSelectedIcon: Int) :
    CustomTabEntity {
    override fun getTabTitle() = title
    override fun getTabSelectedIcon() = selectedIcon
    override fun getTabUnselectedIcon() = unSelectedIcon
}
