/*
 * Builds the date popup items from MyCustomerFragment's default date position.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.view.popwindow.PopupMenu

object PopupUtils {
    fun createPopupMenuList(): List<PopupMenu.LongPopupGroupMenuItem> =
        MyCustomerFragment.createDateSelectItem(MyCustomerFragment.defaultDatePos)
}
