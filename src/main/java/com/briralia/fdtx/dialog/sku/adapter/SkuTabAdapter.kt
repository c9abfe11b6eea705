/*
 * Binds spec tabs in a list. The tab whose name equals selected gets a visible indicator and red
 * text, and tabs with a positive count show a count badge.
 */
package com.briralia.fdtx.dialog.sku.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.fdtx.bean.SpecTab
import com.briralia.handshop.MApplication
import com.briralia.sswb.R

class SkuTabAdapter(data: MutableList<SpecTab>) : BaseQuickAdapter<SpecTab, BaseViewHolder>(R.layout.item_tab_specs, data){
    /**
     * Holds the selected tab's name, compared by name in convert. Changing it redraws nothing by
     * itself; rows pick it up on their next convert.
     */
    var selected =""
    override fun convert(helper: BaseViewHolder, item: SpecTab?) {
        item?.let {
            helper.setText(R.id.its_tv_tab, it.name)
            helper.setVisible(R.id.its_iv_selected,selected == it.name)
            helper.setTextColor(R.id.its_tv_tab,MApplication.getAppColor(if (selected == it.name) R.color.red_f0142d else R.color.black_222222))
            helper.setVisible(R.id.its_tv_dot,it.count > 0)
            // Counts above 99 show as "99+", so 150 gives "99+" and 7 gives "7". The text is set
            // even when the badge is hidden.
            helper.setText(R.id.its_tv_dot,if (it.count > 99) "99+" else it.count.toString())
        }
    }

}
