/*
 * Draws each filter tab. The tab whose text equals selected is bold, dark, marked and shows a sort
 * icon for its direction. Every other tab is plain grey, and shows the neutral sort icon when it
 * is sortable.
 */
package com.briralia.handshop.fragment.promotaion_analysis

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R

class TabFilterAdapter(data: MutableList<TabFilter>)
    : BaseQuickAdapter<TabFilter, BaseViewHolder>(R.layout.item_filter_tab, data) {

    /**
     * Tabs are matched by text, not by position. Setting this does not redraw anything, so rows
     * pick up the change only the next time they bind.
     */
    var selected: String = ""

    override fun convert(helper: BaseViewHolder, item: TabFilter?) {
        item ?: return
        helper.setText(R.id.ift_tv_name, item.tabText)

        // 粗体
        helper.setTypeface(R.id.ift_tv_name, Typeface.defaultFromStyle(
            if (selected == item.tabText) Typeface.BOLD else Typeface.NORMAL))

        // 颜色
        helper.setTextColor(R.id.ift_tv_name, mContext.resources.getColor(
            if (selected == item.tabText) R.color.black_222222 else R.color.grey_555555
        ))

        // 选中标记
        helper.setVisible(R.id.ift_iv_selected, selected == item.tabText)

        // 排序icon
        val sortIcon = when {
            // Branch order matters: an unsortable tab gets no icon, an unselected sortable tab
            // ignores descSort, and only the selected tab shows down or up.
            !item.showSort -> null

            selected != item.tabText -> mContext.resources.getDrawable(R.mipmap.ic_sort_normal)
            item.descSort               -> mContext.resources.getDrawable(R.mipmap.ic_sort_down)
            else                        -> mContext.resources.getDrawable(R.mipmap.ic_sort_up)
        }
        // setCompoundDrawables draws nothing without bounds. Passing null also clears an icon left
        // over in a recycled row.
        sortIcon?.setBounds(0, 0, sortIcon.minimumWidth, sortIcon.minimumHeight)
        helper.getView<TextView>(R.id.ift_tv_name).setCompoundDrawables(null, null, sortIcon, null)
    }

    /**
     * Returns the first tab whose text equals selected, or null when none does.
     */
    val selectedItem: TabFilter?
        get() = data.find { it.tabText == selected }
}
