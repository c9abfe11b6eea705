/*
 * Shows each specification group as a row with a title, a delete button and a chip group of its
 * values, in an edit mode or a selection mode chosen by editEnable. Each bind writes the row's
 * adapter position into the group's sort and into every chip's groupSort, and SetSpecsVM reads
 * that value as the group level. Chips change the backing SpecsItem directly: closing a chip
 * removes it from the list, and toggling a chip records its checked state. getCheckedData builds
 * fresh groups from the non-add chips for the caller.
 */
package com.briralia.fdtx.specs

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.briralia.fdtx.bean.ChipItem
import com.briralia.fdtx.bean.SpecsItem
import com.briralia.fdtx.helper.SkuHelper
import com.briralia.sswb.R

/**
 *
 *@description 规格 适配器
 *
 */
class SpecsAdapter(data: MutableList<SpecsItem> = mutableListOf()) :
    BaseQuickAdapter<SpecsItem, BaseViewHolder>(R.layout.item_specs, data) {

    /**
     * When true, chips are enabled, show a close icon, and the delete button is visible. When
     * false and showAdd is true, an add chip appears first in the row.
     */
    var editEnable = false
    var showAdd: Boolean = true
    /**
     * Called with the row's adapter position at the moment the add chip is clicked.
     */
    var onAddListener: ((groupIndex: Int) -> Unit)? = null

    companion object {
        const val TYPE_ADD = 1
    }

    override fun convert(holder: BaseViewHolder, item: SpecsItem?) {
        item ?: return
        holder.setText(R.id.is_title, item.title)
        holder.setVisible(R.id.is_iv_del, editEnable)
        holder.addOnClickListener(R.id.is_iv_del)
        val tag = holder.getView<ChipGroup>(R.id.tag_group)
        // The chip group is cleared first because a recycled holder still holds the chips from an
        // earlier bind.
        tag.removeAllViews()
        // sort is rewritten on every bind, so it follows the row's current position.
        item.sort = holder.adapterPosition
        if (!editEnable && showAdd) {
            Chip(tag.context).apply {
                isCheckable = false
                text = "+添加"
                chipStrokeWidth = 0.5f
                setChipStrokeColorResource(R.color.spec_stroke)
                setChipBackgroundColorResource(R.color.white)
                setOnClickListener {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows shift.
                    onAddListener?.invoke(holder.adapterPosition)
                }
                chipStartPadding = 15f
                chipEndPadding = 15f
                tag.addView(this)
            }
        }
        item.chips.forEach { tagItem ->
            tagItem.groupSort = holder.adapterPosition
            Chip(tag.context).let { chip ->
                chip.text = tagItem.text
                chip.chipStartPadding = 15f
                chip.chipEndPadding = 15f

                chip.isCheckable = false
                chip.isEnabled = editEnable
                //设置选中状态
                chip.setChipBackgroundColorResource(R.color.specs_selector)
                chip.setTextColor(tag.resources.getColorStateList(R.color.specs_txt_selector))
                chip.isCheckedIconVisible = false
                chip.isChecked = tagItem.checked

                chip.isCloseIconVisible = editEnable
                chip.closeIconTint = null
                chip.setCloseIconResource(R.drawable.ic_close)
                chip.setOnCloseIconClickListener {
                    // Removal updates both the data list and the ChipGroup directly, without
                    // notifying the adapter.
                    item.chips.remove(tagItem)
                    tag.removeView(it)
                }
                chip.setOnCheckedChangeListener { _, isChecked ->
                    tagItem.checked = isChecked
                    SkuHelper.log("=====check change: $tagItem")
                }
                tag.addView(chip)
            }
        }
    }

    /**
     * Unchecks every chip in every group, then rebinds all rows so the views reflect the change.
     */
    fun clearCheck() {
        data.forEach {
            it.chips.forEach { c -> c.checked = false }
        }
        notifyDataSetChanged()
    }



    /**
     * Every non-add chip is copied as a new ChipItem marked checked, whatever its current state.
     * Groups left with no chips are dropped, and the groups that remain keep their title and sort.
     */
    fun getCheckedData(): MutableList<SpecsItem> {
        val result = mutableListOf<SpecsItem>()
        data.forEach {
            val tmpChips = mutableListOf<ChipItem>()
            it.chips.forEach { c ->
                if (c.itemType != TYPE_ADD) {
                    tmpChips.add(ChipItem(c.text, true, groupSort = c.groupSort))
                }
            }
            if (tmpChips.isNotEmpty()) {
                result.add(SpecsItem(it.title, tmpChips, it.sort))
            }
        }
        return result
    }

    /**
     * Binds chip items in a flow list. Add items get a different background and a clickable name,
     * and the close icon is shown only when editEnable is true.
     */
    inner class FlowAdapter(
        data: MutableList<ChipItem>
    ) : BaseQuickAdapter<ChipItem, BaseViewHolder>(R.layout.item_flow, data) {
        override fun convert(holder: BaseViewHolder, item: ChipItem?) {
            val itemName = item?.text ?: ""
            holder.setText(R.id.if_tv_name, itemName)
            if (item?.itemType != TYPE_ADD) {
                holder.setBackgroundRes(R.id.if_tv_name, R.drawable.bg_cir_flow)
            } else {
                holder.setBackgroundRes(R.id.if_tv_name, R.drawable.bg_cir_ddd)
                holder.addOnClickListener(R.id.if_tv_name)
            }
            holder.setGone(R.id.if_iv_close, editEnable)
            holder.addOnClickListener(R.id.if_iv_close)
        }
    }
}
