/*
 * Binds a drag-capable list that mixes function tiles and group headers. Each tile shows a local
 * drawable or a remote logo, its name, and an add or delete badge chosen by isAlreadyFunList. The
 * badge shows only while isEditMode is on, and changing that flag rebinds every row. Headers whose
 * group has no tiles are bound with zero height.
 */
package com.briralia.handshop.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.briralia.handshop.R
import com.briralia.handshop.modle.WorkBenchFunHeaderInfo
import com.briralia.handshop.modle.WorkbenchFunInfo
import com.briralia.handshop.utils.ImageProxy

class WorkbenchFunAdapter(
    data: List<MultiItemEntity>?,
    val isAlreadyFunList: Boolean = false
) :
    BaseMultiItemDragQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        // Maps each item type to its layout. convert switches on the same constants, so a new type
        // needs both a layout here and a branch there.
        addItemType(ITEM_TYPE_ITEM, R.layout.item_workbench_fun)
        addItemType(ITEM_TYPE_HEADER, R.layout.item_workbench_fun_header)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            ITEM_TYPE_ITEM -> {
                if (item is WorkbenchFunInfo) {
                    // An imgResId of 0 means there is no local drawable, so the logo is fetched
                    // through ImageProxy instead.
                    if (item.imgResId != 0) {
                        helper.setImageResource(com.briralia.sswb.R.id.img, item.imgResId)
                    } else {
                        ImageProxy.loadOssTumbnail(item.logo, helper.getView<ImageView>(com.briralia.sswb.R.id.img), 21)
                    }
                    helper.setText(R.id.tv, item.name)
                        .setGone(com.briralia.sswb.R.id.imgFun, isEditMode)
                        .setImageResource(
                            com.briralia.sswb.R.id.imgFun,
                            if (isAlreadyFunList) R.drawable.ic_work_bench_delete
                            else R.drawable.ic_work_bench_add
                        )
                }

            }
            ITEM_TYPE_HEADER -> {

                if (item is WorkBenchFunHeaderInfo) {
                    (helper.itemView as TextView).text = item.name
                }
                // A header with no items after it collapses to zero height
                if (helper.layoutPosition == itemCount - 1 || getItemViewType(helper.layoutPosition + 1) == ITEM_TYPE_HEADER
                ) {

                    // Example with types H, I, H, H, I: the header at position 2 is followed by
                    // another header and gets height 0, while the header at position 3 keeps
                    // WRAP_CONTENT.
                    helper.itemView.layoutParams.height = 0

                } else {
                    // The height has to be restored here because a recycled header view may still
                    // carry the zero height from another row.
                    helper.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

                }
            }
        }

    }

    companion object {
        const val ITEM_TYPE_ITEM = 1
        const val ITEM_TYPE_HEADER = 2

    }

    var isEditMode: Boolean = false
        set(value) {
            field = value;

            // Rebinds every row so each tile re-evaluates its badge visibility in convert.
            notifyDataSetChanged()
        }


}
