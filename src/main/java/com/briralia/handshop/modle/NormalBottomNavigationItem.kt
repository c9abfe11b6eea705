/*
 * Bottom navigation tab built from local resource ids and colour ints passed to the constructor,
 * with drawables and URLs always null. Unset colours stay 0, which is transparent as an ARGB int.
 */
package com.briralia.handshop.modle

import android.graphics.drawable.Drawable
import com.briralia.handshop.view.bottomnavigation.BottomNavigationItem

/**
 * 普通的底部Item
 */
class NormalBottomNavigationItem(
        override val label: String? = null,
        override var unSelectedColor: Int = 0,//未选中前的颜色
        override var selectedColor: Int = 0,//选中后的颜色

        override var unSelectedIconRes: Int = 0,
        override var selectedIconRes: Int = 0
): BottomNavigationItem {

    override val unSelectedIcon: Drawable?
        get() = null
    override val selectedIcon: Drawable?
        get() = null

    /**
     * Fixed at 1, the same value NetworkBottomNavigationItem's constructors set.
     */
    override val navigationType: Int
        get() = 1

    override val unSelectedIconUrl: String?
        get() = null
    override val selectedIconUrl: String?
        get() = null

}
