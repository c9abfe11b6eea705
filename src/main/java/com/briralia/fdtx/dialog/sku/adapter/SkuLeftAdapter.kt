/*
 * Lists strings and highlights the row equal to selected with a check icon, a white background and
 * bold text. Every other row gets the normal background and weight.
 */
package com.briralia.fdtx.dialog.sku.adapter

import android.graphics.Typeface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.sswb.R

class SkuLeftAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_two_specs, data) {

    /**
     * Compared by equality in convert, so rows must be re-bound after it changes before they
     * repaint.
     */
    var selected: String = ""
    override fun convert(helper: BaseViewHolder, item: String?) {
        item?.let {
            helper.setText(R.id.its_tv_txt, it)
                .setVisible(R.id.its_iv_selected_two, selected == it)
                .itemView.setBackgroundColor(mContext.resources.getColor(if (selected == it) R.color.white else R.color.nomal_bg))
            helper.setTypeface(R.id.its_tv_txt, Typeface.defaultFromStyle(if (selected == it) Typeface.BOLD else Typeface.NORMAL))
        }

    }
}
