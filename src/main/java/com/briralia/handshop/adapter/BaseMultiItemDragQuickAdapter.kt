package com.briralia.handshop.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

open class BaseMultiItemDragQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(
    data: List<T>?
) :
    BaseItemDraggableAdapter<T, K>(data) {

    private var layouts: SparseArray<Int>? = null

    /**
     * The view type is the item's own itemType; a null item falls back to DEFAULT_VIEW_TYPE, which
     * needs a layout from setDefaultViewTypeLayout.
     */
    override fun getDefItemViewType(position: Int): Int {
        val item = mData[position]
        return item?.itemType ?: DEFAULT_VIEW_TYPE
    }

    /** Registers the layout used for items of the default view type.
     *
     * @param layoutResId The layout resource id of each item.
     */
    protected fun setDefaultViewTypeLayout(layoutResId: Int) {
        addItemType(DEFAULT_VIEW_TYPE, layoutResId)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): K {
        return createBaseViewHolder(parent, getLayoutId(viewType))
    }

    private fun getLayoutId(viewType: Int): Int {
        // At least one addItemType call must come before any holder is created, or layouts is
        // still null here; an unregistered type yields TYPE_NOT_FOUND as the layout id.
        return layouts!!.get(viewType, TYPE_NOT_FOUND)
    }


    /**
     * Registering the same type again replaces its earlier layout.
     */
    protected fun addItemType(type: Int, layoutResId: Int) {
        if (layouts == null) {
            layouts = SparseArray()
        }
        layouts!!.put(type, layoutResId)
    }

    override fun convert(helper: K, item: T) {

    }

    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) {
        var fromPosition = getViewHolderPosition(source)
        var toPosition = getViewHolderPosition(target)

        // The move is forwarded to the base adapter only when both holders have a position other
        // than -1.
        if(fromPosition == -1 || toPosition == -1){

        }else {
            super.onItemDragMoving(source, target)
        }


    }


    companion object {
        private const val DEFAULT_VIEW_TYPE = -0xff
        const val TYPE_NOT_FOUND = -404
    }
}
