package com.briralia.handshop.view.bottomnavigation

import android.graphics.drawable.Drawable

/** One tab of the bottom navigation bar: label, colours and icons (drawable, URL or resource). */
interface BottomNavigationItem {
    val label: String?
    val navigationType: Int
    val selectedColor: Int
    val unSelectedColor: Int
    val selectedIcon: Drawable?
    val unSelectedIcon: Drawable?
    val selectedIconUrl: String?
    val unSelectedIconUrl: String?
    val selectedIconRes: Int
    val unSelectedIconRes: Int
}
