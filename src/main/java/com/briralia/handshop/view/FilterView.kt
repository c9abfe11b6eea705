/*
 * Horizontal bar with one clickable label per FilterMenu; tapping a label opens a popup of that
 * menu's items. setMenu rebuilds every label and sets each menu's current item to its first
 * selected entry. A choice in the popup then updates that current item and its label, and notifies
 * the listener.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.view.popwindow.PopupMenu
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class FilterView : LinearLayout {

    private var onFilterChangedListener: OnFilterChangedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        orientation = HORIZONTAL
    }

    private var menuList: List<FilterMenu> = ArrayList()
    fun setMenu(list: List<FilterMenu>) {
        removeAllViews()
        this.menuList = list
        val inflater = LayoutInflater.from(context)
        // Each call discards the previous labels, so the bar mirrors the latest list.
        menuList.forEach {
            val itemView = inflater.inflate(R.layout.view_filter, this, false)
            val tv = itemView.findViewById<TextView>(R.id.tv)
            //找到第一个选中的菜单项
            val first = it.menuList.firstOrNull { it.isSelected }
            tv.text = first?.name
            it.curMenu = first

            itemView.setOnClickListener { v ->
                showPopupMenu(v, tv, it)
            }
            addView(itemView)
        }
    }

    fun refreshMenuText(tv: TextView, filterMenu: FilterMenu) {
        // A null current item leaves the label unchanged.
        filterMenu.curMenu?.let {
            tv.text = it.name
        }
    }

    private fun showPopupMenu(v: View, tv: TextView, filterMenu: FilterMenu) {
        PopupMenu(context, filterMenu.menuList, false)
            .rxShowAlignRight(v)
            .subscribe(object : Observer<PopupMenu.BasePopupMenuItem> {
                override fun onSubscribe(d: Disposable) {
                }

                // Each item the popup emits becomes the current item before the label refresh and
                // the listener call, so the listener sees the new choice.
                override fun onNext(item: PopupMenu.BasePopupMenuItem) {
                    filterMenu.curMenu = item
                    refreshMenuText(tv, filterMenu)
                    onFilterChangedListener?.onFilterChanged(filterMenu)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    fun getOnFilterChangedListener(): OnFilterChangedListener? {
        return onFilterChangedListener
    }

    fun setOnFilterChangedListener(onFilterChangedListener: OnFilterChangedListener?) {
        this.onFilterChangedListener = onFilterChangedListener
    }

    /**
     * Because curMenu is a constructor property, it takes part in equals and hashCode, and it
     * changes as the user picks.
     */
    data class FilterMenu(
        val id: Int = 0,
        val menuList: List<PopupMenu.BasePopupMenuItem>,
        var curMenu: PopupMenu.BasePopupMenuItem? = null
    )

    interface OnFilterChangedListener {
        fun onFilterChanged(filterMenu: FilterMenu)
    }
    fun getFirstOnly():FilterMenu?{
        // Returns the first menu, or null when DataUtil.listIsNull reports no entries.
        if (!DataUtil.listIsNull(menuList)){
            return menuList[0]
        }
        return null
    }
}
