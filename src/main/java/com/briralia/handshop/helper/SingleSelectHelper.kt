package com.briralia.handshop.helper

import android.view.View
import com.briralia.handshop.modle.SelectItem
import com.chad.library.adapter.base.BaseQuickAdapter

/** Keeps at most one item of an adapter selected. */
class SingleSelectHelper<T : SelectItem> {
    private var adapter: BaseQuickAdapter<*, *>? = null
    private var canReset = false
    private var currentSelectItem: T? = null

    fun setAdapter(adapter: BaseQuickAdapter<*, *>) = apply { this.adapter = adapter }

    /** Whether a click on the selected item clears the selection. */
    fun setCanReset(canReset: Boolean) = apply { this.canReset = canReset }

    @Suppress("UNCHECKED_CAST")
    fun performSelected(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val item = adapter.getItem(position) as? T ?: return
        if (item === currentSelectItem) {
            if (canReset) setCurSelectItem(null)
            return
        }
        setCurSelectItem(item)
    }

    fun setCurSelectItem(item: T?) {
        currentSelectItem?.setSelect(false)
        // the item selected before this helper came (a list's default) is cleared too
        adapter?.data?.forEach { (it as? SelectItem)?.setSelect(false) }
        currentSelectItem = item
        item?.setSelect(true)
        adapter?.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun setCurSelectItem(position: Int) {
        setCurSelectItem(adapter?.data?.getOrNull(position) as? T)
    }

    fun getCurrentSelectItem(): T? = currentSelectItem

    fun getSelectedIndex(): Int = adapter?.data?.indexOfFirst { it === currentSelectItem } ?: -1
}
