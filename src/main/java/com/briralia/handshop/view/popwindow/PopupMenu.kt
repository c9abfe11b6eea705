/*
 * Shows a single-choice popup list of named items and passes the tapped one to onNext from
 * BasePopupMenu. The constructor builds a vertical RecyclerView bound to MAdapter, optionally
 * spaced by a SpaceItemDecoration. Tapping a row clears isSelected on every item in menuList,
 * marks the tapped one and redraws. Selection state therefore lives in the caller's item objects
 * and carries over if the same list is shown again. The companion builders create item lists with
 * positions and one preselected entry.
 */
package com.briralia.handshop.view.popwindow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.view.CustomBgLinearLayout
import com.briralia.handshop.view.SpaceItemDecoration

class PopupMenu<T : PopupMenu.BasePopupMenuItem>(context: Context, private val menuList: List<T>, private val isShowDivider: Boolean = true, private val showSelectedEffect: Boolean = true) : BasePopupMenu<T>(context), BaseQuickAdapter.OnItemClickListener {

    /**
     * Optional hook run on each view holder when it is created, not on each bind.
     */
    private var itemConvertFun: ((BaseViewHolder) -> Unit)? = null

    init {
        findViewById<RecyclerView>(com.briralia.sswb.R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            if (isShowDivider) {
                addItemDecoration(
                    SpaceItemDecoration(
                        0, 0, 0,
                        mContext.resources.getDimensionPixelOffset(R.dimen.dp_1)
                    )
                )
            }
            // Wraps the field rather than passing its current value, so a hook set later through
            // setItemConvertFun still reaches holders created after that.
            adapter = MAdapter(menuList, {
                itemConvertFun?.invoke(it)
            }, showSelectedEffect).apply {
                setOnItemClickListener(this@PopupMenu)
            }
        }
    }

    /**
     * Changes only the RecyclerView's existing layout params, and does nothing if it has none.
     * Returns this so calls can be chained.
     */
    fun setPopupMenuWidth(width: Int): PopupMenu<T> {
        findViewById<RecyclerView>(com.briralia.sswb.R.id.recyclerView)?.layoutParams?.width = width
        return this
    }

    fun setItemConvertFun(itemConvertFun: (BaseViewHolder) -> Unit): PopupMenu<T> {
        this.itemConvertFun = itemConvertFun
        return this
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Reads from menuList rather than the adapter, which relies on both holding the same items
        // in the same order.
        val iconMenu = menuList[position]
        menuList.forEach {
            it.isSelected = false
        }
        iconMenu.isSelected = true
        // Full refresh so the previously selected row also loses its highlight color.
        adapter?.notifyDataSetChanged()

        onNext(iconMenu)

    }

    override fun getLayoutId(): Int {
        return R.layout.layout_popup_menu
    }

    class MAdapter(data: List<BasePopupMenuItem>, private val itemConvertFun: ((BaseViewHolder) -> Unit)?, private val showSelectedEffect: Boolean = true) :
        BaseQuickAdapter<BasePopupMenuItem, BaseViewHolder>(R.layout.item_popup_menu, data) {
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = super.onCreateDefViewHolder(parent, viewType)
            itemConvertFun?.invoke(holder)
            return holder
        }

        override fun convert(helper: BaseViewHolder, item: BasePopupMenuItem) {
            helper.setText(R.id.tvMenu, item.name)
                .setTextColor(
                    R.id.tvMenu,
                    ColorUtil.getColor(if (item.isSelected && showSelectedEffect) R.color.theme_button_color else R.color.black_222222)
                )

            val itemView = helper.itemView as CustomBgLinearLayout
            val radius = DesityUtil.dip2px(5f)
            // A lone row gets all four corners rounded. Otherwise the first row gets the radius on
            // the first two arguments and the last row on the last two, and middle rows get no
            // setRadius call.
            if (itemCount == 1) {
                itemView.setRadius(radius, radius, radius, radius)
            } else {
                when (helper.layoutPosition) {
                    0 -> itemView.setRadius(radius, radius, 0, 0)
                    itemCount - 1 -> itemView.setRadius(0, 0, radius, radius)
                    else -> {
                    }
                }
            }
        }
    }

    companion object {
        fun menuItemOf(
            vararg menuItem: Pair<String, Int>
        ): List<PopupMenuItem> {
            // Each pair is name to id, and the index becomes position with only index 0
            // preselected; for example ("A" to 7) gives PopupMenuItem(7, "A", true, 0).
            return menuItem.mapIndexed { index, s ->
                PopupMenuItem(s.second, s.first, index == 0, index)
            }
        }

        fun menuItemOf(
            vararg menuItem: Pair<String, Int>,
            defaultSelectPosition: Int = 0
        ): List<PopupMenuItem> {
            // Selects the item whose index equals defaultSelectPosition, so an out-of-range value
            // leaves none selected; for example ("A" to 1, "B" to 2) with 1 marks only B.
            return menuItem.mapIndexed { index, s ->
                PopupMenuItem(s.second, s.first, index == defaultSelectPosition, index)
            }
        }

        fun groupMenuItemOf(
            vararg menuItem: Pair<String, List<Int>>
        ): List<PopupGroupMenuItem> {
            // Same mapping for lists of ids, always preselecting the first entry.
            return menuItem.mapIndexed { index, s ->
                PopupGroupMenuItem(s.second, s.first, index == 0, index)
            }
        }

        fun longGroupMenuItemOf(
            vararg menuItem: Pair<String, List<Long>>,
            defaultSelectPosition: Int = 0
        ): List<LongPopupGroupMenuItem> {
            // Same mapping for lists of Long ids, preselecting defaultSelectPosition as above.
            return menuItem.mapIndexed { index, s ->
                LongPopupGroupMenuItem(s.second, s.first, index == defaultSelectPosition, index)
            }
        }
    }

    /**
     * isSelected is mutable because onItemClick rewrites it in place, and position mirrors the
     * index given by the companion builders.
     */
    open class BasePopupMenuItem(var name: String, var isSelected: Boolean = false, var position: Int = 0)

    class PopupMenuItem(val id: Int? = null, name: String, isSelected: Boolean, position: Int) : BasePopupMenuItem(name, isSelected, position)

    class PopupGroupMenuItem(val ids: List<Int>? = null, name: String, isSelected: Boolean, position: Int) : BasePopupMenuItem(name, isSelected, position)

    class LongPopupGroupMenuItem(val ids: List<Long>? = null, name: String, isSelected: Boolean, position: Int) : BasePopupMenuItem(name, isSelected, position)
}
