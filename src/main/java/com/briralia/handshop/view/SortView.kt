/*
 * Lays out one clickable item per sort option and keeps each option's sort state in step with its
 * arrow icon. setMenus inflates the items in list order, so child view i always shows
 * sortMenuList[i]; resetOtherMenu depends on that match to find icons by index. A click moves the
 * option to ascending or descending, redraws its icon, clears every other option in mutex mode,
 * and then tells the listener. setMenus must run before any click can happen.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.briralia.handshop.R

class SortView : LinearLayout {
    
    /**
     * Called after the clicked option's new state is stored and, in mutex mode, after the other
     * options are cleared.
     */
    var onSortChangedListener: OnSortChangedListener? = null
    //是否互斥
    var isMutex = true //默认只有一个排序，互斥的
    /**
     * Its order must match the child views, because icons are looked up with getChildAt(index).
     */
    private var sortMenuList: List<SortMenu> = ArrayList()
    /**
     * setMenus sets this to the last option that already has a value. A click changes it only when
     * isMutex is true.
     */
    var curSortMenu: SortMenu? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )


    fun setMenus(menuList: List<SortMenu>) {
        sortMenuList = menuList
        // Clears the old items so that child indices start again at 0 and line up with the new
        // list.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (menu in sortMenuList) {
            val itemView = inflater.inflate(R.layout.view_sort, this, false)
            val tvSortName = itemView.findViewById<TextView>(R.id.tvSortName)
            val imgSort = itemView.findViewById<ImageView>(R.id.imgSort)
            tvSortName.text = menu.text
            refreshSortImg(imgSort, menu)
            if (menu.curValue != NONE) {
                curSortMenu = menu
            }
            // With ascValue 1 and descValue 2, repeated clicks go NONE to 1, then 2, then 1.
            itemView.setOnClickListener {
                // Ascending (or neutral when ascValue is NONE) flips to descending; every other state moves to ascValue.
                menu.curValue = if (menu.curValue == menu.ascValue) menu.descValue else menu.ascValue
                refreshSortImg(imgSort, menu)
                if (isMutex) {
                    curSortMenu = menu
                    resetOtherMenu(menu)
                }
                onSortChangedListener?.onSortChanged(menu)
            }

            addView(itemView)
        }
    }

    /**
     * 将其他菜单的排序恢复为初始值
     */
    private fun resetOtherMenu(sortMenu: SortMenu) {
        for ((index, menu) in sortMenuList.withIndex()) {
            // Options are matched by id, so an option that shares the clicked option's id keeps
            // its state.
            if (menu.id != sortMenu.id) {
                menu.curValue = NONE
                //刷新其他按钮为初始状态
                refreshSortImg(index, menu)
            }
        }
    }

    /**
     * Falls back to the neutral icon whenever curValue matches neither direction, NONE included.
     */
    private fun refreshSortImg(img: ImageView, sortMenu: SortMenu) {
        img.setImageResource(
            if (sortMenu.isAsc()) {
                R.drawable.ic_sec_kill_activity_sale_asc
            } else if (sortMenu.isDesc()) {
                R.drawable.ic_sec_kill_activity_sale_desc
            } else {
                R.drawable.ic_sec_kill_activity_sale_order
            }
        )
    }

    private fun refreshSortImg(index: Int, sortMenu: SortMenu) {
        val imgSort = getChildAt(index).findViewById<ImageView>(R.id.imgSort)
        refreshSortImg(imgSort, sortMenu)


    }

    companion object {
        //初始状态
        const val NONE = -1
    }


    /**
     * text 菜单name
     * 如果此菜单升序时有值，则这个值为asc，不然为-1
     * 如果此菜单降序时有值，则这个值为desc，不然为-1
     */
    data class SortMenu(val id: Int, val text: String, val ascValue: Int, val descValue: Int, var curValue: Int = NONE) {
        /**
         * NONE is ruled out first, so an option whose ascValue is NONE never counts as ascending
         * while it is unset.
         */
        fun isAsc(): Boolean = curValue != NONE && curValue == ascValue
        fun isDesc(): Boolean = curValue != NONE && curValue == descValue

    }

    interface OnSortChangedListener {
        fun onSortChanged(sortMenu: SortMenu)
    }
}
